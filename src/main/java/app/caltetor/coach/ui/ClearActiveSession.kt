/*
 * Removes the active session from the store by its client reference, then reloads state.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore

/** Discards the live session locally and reloads state. */
internal suspend fun clearActiveSession(store: TimingStore,
                                        state: MutableState<LocalTimingSessions>) {
    // With no active session nothing is removed, but reload still runs.
    state.value.active?.let { store.remove(it.clientRef) }
    reload(store, state)
}
