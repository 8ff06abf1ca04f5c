/*
 * Draws the lazy-list row at a given index by looking up that workout in items and handing it,
 * with the shared state list, outbox and coroutine scope, to AssignedRow.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.coach.data.AssignedWorkoutDto
import app.caltetor.coach.data.CoachOutbox
import kotlinx.coroutines.CoroutineScope

/** Renders one assigned workout row of the lazy list. */
private class AssignedListItem(
    private val items: List<AssignedWorkoutDto>,
    private val stateItems: SnapshotStateList<AssignedWorkoutDto>,
    private val outbox: CoachOutbox,
    private val coroutineScope: CoroutineScope,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes items directly, so items must match the list's item count.
        val dto = items[index]
        AssignedRow(dto, stateItems, outbox, coroutineScope)
    }
}
