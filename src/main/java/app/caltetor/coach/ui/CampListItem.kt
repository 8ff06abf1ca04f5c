package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CoachCampDto

/**
 * Item content of the camp list's items() block: renders the camp at the given index as a [CampCard]
 * that opens it through [onOpen].
 */
internal class CampListItem(
    private val items: List<Any>,
    private val onOpen: (CoachCampDto) -> Unit,
    private val queued: State<List<CampOutboxItem>>,
) {
    @Composable
    @Suppress("UNUSED_PARAMETER") // the item scope is part of the items() content shape but not used here
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a CoachCampDto; any other type throws a ClassCastException
        // here.
        val c = items[index] as CoachCampDto
        // Number of queued outbox items that belong to this camp.
        val queuedByCamp = queued.value
            .groupBy { it.campId }
            .mapValues { it.value.size }
        // A camp with no queued outbox items shows a count of 0.
        val queuedCount = queuedByCamp[c.id] ?: 0
        // Keyed on onOpen and the camp, so the card keeps one action until either changes.
        val onOpenCamp = remember(onOpen, c) { CampOpenAction(onOpen, c) }
        CampCard(c, queued = queuedCount, onClick = onOpenCamp)
    }
}
