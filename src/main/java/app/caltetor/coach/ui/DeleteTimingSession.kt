package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/**
 * Applies [TimingActions.delete] for [ref] to [current] and persists the
 * resulting session.
 */
internal suspend fun deleteTimingSession(
    current: LocalTimingSession,
    ref: String,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(store, outbox, state, TimingActions.delete(current, ref))
