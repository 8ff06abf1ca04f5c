package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem

/** Discard the receipt edit; close only if it succeeded. */
internal suspend fun discardReceiptEdit(
    outbox: CampOutbox,
    editing: CampOutboxItem,
    onDone: () -> Unit,
) {
    if (outbox.discard(editing.clientRef)) onDone()
}
