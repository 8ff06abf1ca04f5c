package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/**
 * Hands the result of TimingActions.undoLast(current) to persist with the same store, outbox and
 * state.
 */
private suspend fun undoLastSession(
    current: LocalTimingSession,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(store, outbox, state, TimingActions.undoLast(current))
