package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CoachCampDto

/**
 * Item content of the queued section's items() block: renders the outbox item at the given index as a
 * [QueuedCard] for [camp], marked as sending while [sending] holds its client reference.
 */
internal class CampScreenItem(
    private val items: List<Any>,
    private val camp: CoachCampDto,
    private val onEdit: (CampOutboxItem) -> Unit,
    private val sending: State<String?>,
) {
    @Composable
    @Suppress("UNUSED_PARAMETER") // the item scope is part of the items() content shape but not used here
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a CampOutboxItem; any other type throws a
        // ClassCastException here.
        val item = items[index] as CampOutboxItem
        // True only while the sending reference equals this item's clientRef.
        val editIsSending = sending.value == item.clientRef
        // Keyed on onEdit and the item, so the card keeps one action until either changes.
        val onEditItem = remember(onEdit, item) { CampScreenEditAction(onEdit, item) }
        QueuedCard(camp, item, editIsSending, onEditItem)
    }
}
