package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState

import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.SeatRaceDto
import app.caltetor.coach.data.SeatRaceStore

/** Persists a saved series, opens it, and enqueues its sync. */
internal suspend fun saveSeatRace(
    store: SeatRaceStore, series: SeatRaceDto, outbox: CoachOutbox,
    creating: MutableState<Boolean>, openRef: MutableState<String?>,
) {
    store.upsert(series)
    // Only leave the builder and open the series once it has been persisted.
    creating.value = false
    openRef.value = series.clientRef
    // Queued last and by clientRef only; if upsert throws, neither the screen state nor the outbox
    // is touched.
    outbox.enqueue(CoachOp.SyncSeatRace.forSeries(series.clientRef))
}
