package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore

/**
 * Makes [ref] the active timed session and re-reads the store into [state].
 */
internal suspend fun setActiveAndReloadTimingSessions(
    store: TimingStore,
    ref: String,
    state: MutableState<LocalTimingSessions>,
) {
    // Set before the reload so the re-read state shows the new active session.
    store.setActive(ref)
    reload(store, state)
}
