/*
 * Renders the camp row at index i, with its queued-upload count and a click callback.
 */
package app.caltetor.core.campfiles

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
private fun LazyItemScope.MyCampsItemContent(
    items: List<CampFolder>,
    onOpen: (CampFolder) -> Unit,
    queued: State<List<QueuedUpload>>,
    i: Int,
) {
    val folder = items[i]
    // Number of queued uploads that belong to this camp
    val count = queued.value.count { it.campId == folder.id }
    // Remembered on onOpen and folder, so the click lambda is rebuilt only when one of them
    // changes.
    val onClick = remember(onOpen, folder) { { onOpen(folder) } }
    CampRow(folder, count, onClick)
}
