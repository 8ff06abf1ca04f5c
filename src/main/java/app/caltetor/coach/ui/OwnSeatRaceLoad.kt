package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.SeatRaceDto
import app.caltetor.coach.data.SeatRaceStore
import app.caltetor.coach.data.ShareGrantDto

/** Own mode: fold the grant list onto the local series, then show it (keeping the current value
 *  when the store returns nothing). */
internal suspend fun loadOwnSeatRace(
    store: SeatRaceStore,
    ref: String,
    grants: List<ShareGrantDto>,
    series: MutableState<SeatRaceDto>,
) {
    // Only grants change; all other fields come from the stored copy, not from series.value.
    val dto = store.update(ref) { it.copy(grants = grants) }
    series.value = dto ?: series.value
}
