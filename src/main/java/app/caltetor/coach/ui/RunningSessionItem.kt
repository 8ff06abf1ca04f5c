/*
 * Draws one capture of a timing session as a row with a divider below it. Each action is bound to
 * the capture's clientRef.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.caltetor.coach.data.LocalCapture
import app.caltetor.coach.data.LocalTimingSession

@Composable
fun LazyItemScope.RunningSessionItem(
    items: List<LocalCapture>,
    index: Int,
    session: LocalTimingSession,
    onAssign: (String) -> Unit,
    onCycleVisibility: (String) -> Unit,
    onDelete: (String) -> Unit,
) {
    // Reads the list directly, so index must be within the bounds of items.
    val capture = items[index]
    CaptureRow(
        capture = capture,
        distanceM = session.distanceM,
        onAssign = if (session.isClosed) {
            null
        } else {
            // Remembered by onAssign and capture, so the row keeps the same lambda until one of
            // them changes.
            remember(onAssign, capture) { { onAssign(capture.clientRef) } }
        },
        // Visibility can still be cycled on a closed session.
        onCycleVisibility = remember(onCycleVisibility, capture) {
            { onCycleVisibility(capture.clientRef) }
        },
        onDelete = if (session.isClosed) {
            null
        } else {
            remember(onDelete, capture) { { onDelete(capture.clientRef) } }
        },
    )
    // Drawn after every row, including the last one.
    HorizontalDivider(
        color = MaterialTheme.colorScheme.outlineVariant,
    )
}
