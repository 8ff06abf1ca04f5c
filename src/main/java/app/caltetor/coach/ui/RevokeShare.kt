package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore

/**
 * Revokes one of the live session's share links of the given `kind` and
 * reloads local state. On failure the local session is left untouched and
 * `shareError` is set to `"offline"`.
 */
internal suspend fun revokeShare(
    store: TimingStore, current: LocalTimingSession, api: CoachApi, kind: String,
    state: MutableState<LocalTimingSessions>, shareError: MutableState<String?>,
) {
    // A session with no stored server id, or no longer in the store, returns here without a server
    // call and without setting shareError.
    val serverId = store.find(current.clientRef)?.serverId ?: return
    runCatching { api.revokeTimingShare(serverId, kind) }
        .onSuccess { dto ->
            val local = store.find(current.clientRef)
            if (local != null) store.upsert(local.copy(watchUrl = dto.watchUrl, operateUrl = dto.operateUrl))
            reload(store, state)
        }
        .onFailure { shareError.value = "offline" }
}
