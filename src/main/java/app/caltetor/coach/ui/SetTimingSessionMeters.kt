package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore

/** Persists a copy of [current] with its meters set to [meters]. */
internal suspend fun setTimingSessionMeters(
    current: LocalTimingSession,
    meters: Int,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(store, outbox, state, current.copy(distanceM = meters))
