package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.SeatRaceDto
import app.caltetor.coach.data.SeatRaceStore
import kotlinx.coroutines.CoroutineScope

/** Own mode: hands a series edit to [act] together with the screen's scope, store and outbox. */
internal fun ownSeatRaceActionRef(
    scope: CoroutineScope,
    store: SeatRaceStore,
    ref: String,
    outbox: CoachOutbox,
    series: MutableState<SeatRaceDto>,
): (((SeatRaceDto) -> SeatRaceDto)) -> Unit =
    { edit -> act(scope, store, ref, outbox, series, edit) }
