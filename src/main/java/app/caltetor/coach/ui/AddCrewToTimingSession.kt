package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.PickerCrew
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/** Applies [TimingActions.addCrew] for [ref] and persists the result. */
internal suspend fun addCrewToTimingSession(
    current: LocalTimingSession,
    ref: String,
    crew: PickerCrew,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(store, outbox, state,
    TimingActions.addCrew(current, ref, crew))
