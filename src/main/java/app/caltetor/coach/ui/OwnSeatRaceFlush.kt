package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.SeatRaceDto
import app.caltetor.coach.data.SeatRaceStore

/** Own mode: drain the offline outbox, then re-read the series (keeping the current value when the
 *  store returns nothing). */
internal suspend fun flushAndReloadSeatRace(
    outbox: CoachOutbox,
    store: SeatRaceStore,
    ref: String,
    series: MutableState<SeatRaceDto>,
) {
    // Flush first so the re-read sees queued edits; a throwing flush skips the reload.
    outbox.flush()
    val dto = store.find(ref)
    series.value = dto ?: series.value
}
