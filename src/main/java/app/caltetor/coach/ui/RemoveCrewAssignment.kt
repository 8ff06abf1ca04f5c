/*
 * Derives a session through TimingActions.removeCrew and hands it to persist along with the store,
 * outbox and UI state.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/**
 * ref and id go unchanged to TimingActions.removeCrew, and an exception from either call reaches
 * the caller.
 */
suspend fun removeCrewAssignment(
	current: LocalTimingSession,
	ref: String,
	id: String,
	store: TimingStore,
	outbox: CoachOutbox,
	state: MutableState<LocalTimingSessions>,
) { persist(store, outbox, state, TimingActions.removeCrew(current, ref, id)) }
