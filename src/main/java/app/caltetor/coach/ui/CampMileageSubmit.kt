package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CampEntry
import app.caltetor.coach.data.CampOutbox
import app.caltetor.coach.data.CampOutboxItem
import app.caltetor.coach.data.CoachCampDto
import kotlinx.datetime.LocalDate

/** Build the mileage entry and queue it in the outbox; nothing is queued without a category. */
internal suspend fun submitMileage(
    total: Long?,
    editing: CampOutboxItem?,
    outbox: CampOutbox,
    camp: CoachCampDto,
    onDone: () -> Unit,
    date: MutableState<LocalDate>,
    kilometres: MutableState<String>,
    route: MutableState<String>,
    passengers: MutableState<String>,
    categoryId: MutableState<String?>,
    driverId: MutableState<String?>,
) {
    // A missing category or driver returns from the function here, before anything is queued, so onDone is
    // not called and the form stays open.
    val entry = CampEntry.Mileage(
        date = date.value.toString(),
        kilometres = kilometres.value.trim(),
        route = route.value.trim(),
        passengers = passengers.value.trim(),
        categoryId = categoryId.value ?: return,
        driverId = driverId.value ?: return,
        amountCents = total,
    )
    // With no item being edited, a new entry is queued under this camp; otherwise the existing
    // item is replaced by its clientRef.
    if (editing == null) outbox.add(camp.id, entry)
    else outbox.update(editing.clientRef, entry)
    onDone()
}
