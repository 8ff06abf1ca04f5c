package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore
import kotlinx.datetime.Clock

private suspend fun endSession(
    current: LocalTimingSession,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(
    store,
    outbox,
    state,
    current.copy(endedAt = Clock.System.now().toString()),
)
