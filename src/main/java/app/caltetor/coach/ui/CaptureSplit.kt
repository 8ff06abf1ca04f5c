package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingActions
import app.caltetor.coach.data.TimingStore

/**
 * Captures a split at [elapsed] on the live session ([current]) and
 * persists the updated session.
 */
internal suspend fun captureSplit(store: TimingStore, outbox: CoachOutbox,
                                  state: MutableState<LocalTimingSessions>,
                                  current: LocalTimingSession, elapsed: Long) {
    // Each split gets its own fresh "sp" ref. The capture works from the passed `current`
    // snapshot, not a fresh store read.
    val next = TimingActions.capture(current, elapsed, TimingStore.newRef("sp"))
    persist(store, outbox, state, next)
}
