/*
 * Holds upload state flows that start empty: no queued items, no active entry, zero finished.
 */
package app.caltetor.core.campfiles

import kotlinx.coroutines.flow.MutableStateFlow

private class NoUploads {
    val items = MutableStateFlow<List<QueuedUpload>>(emptyList())
    val active = MutableStateFlow<String?>(null)
    val finished = MutableStateFlow(0)
}
