/*
 * Builds a session with one assignment cleared and hands it to persist.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/**
 * ref picks what TimingActions.clearAssignment clears in current, and persist receives only the
 * returned session.
 */
suspend fun clearAssignment(
	current: LocalTimingSession,
	ref: String,
	store: TimingStore,
	outbox: CoachOutbox,
	state: MutableState<LocalTimingSessions>,
) { persist(store, outbox, state, TimingActions.clearAssignment(current, ref)) }
