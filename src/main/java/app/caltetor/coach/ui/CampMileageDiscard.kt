package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem

/** Discard the mileage edit; close only if it succeeded. */
internal suspend fun discardMileageEdit(
    outbox: CampOutbox,
    editing: CampOutboxItem,
    onDone: () -> Unit,
) {
    // If discard returns false, the form stays open with the edit.
    if (outbox.discard(editing.clientRef)) onDone()
}
