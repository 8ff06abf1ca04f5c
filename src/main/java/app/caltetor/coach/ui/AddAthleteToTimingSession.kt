package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.PickerAthlete
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/** Applies [TimingActions.addAthlete] for [ref] and persists the result. */
internal suspend fun addAthleteToTimingSession(
    current: LocalTimingSession,
    ref: String,
    athlete: PickerAthlete,
    store: TimingStore,
    outbox: CoachOutbox,
    state: MutableState<LocalTimingSessions>,
) = persist(store, outbox, state,
    TimingActions.addAthlete(current, ref, athlete))
