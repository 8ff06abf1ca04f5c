package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore

/**
 * Clears the active session and re-reads the store into [state].
 */
internal suspend fun clearActiveAndReloadTimingSessions(
    store: TimingStore,
    state: MutableState<LocalTimingSessions>,
) {
    // Cleared before the reload so the re-read state shows no active session.
    store.setActive(null)
    reload(store, state)
}
