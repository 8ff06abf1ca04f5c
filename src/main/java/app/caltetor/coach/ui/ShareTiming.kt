/*
 * Asks the server for share links for a session and saves the returned watch and operate URLs on
 * the stored copy. A failed API call sets shareError to "offline" rather than throwing.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.LocalTimingSession
import app.caltetor.coach.data.LocalTimingSessions
import app.caltetor.coach.data.TimingStore

suspend fun shareTiming(
	current: LocalTimingSession,
	outbox: CoachOutbox,
	store: TimingStore,
	shareError: MutableState<String?>,
	api: CoachApi,
	kind: String,
	rotate: Boolean,
	state: MutableState<LocalTimingSessions>,
) {
	// Cleared first so that an earlier error does not remain after a retry.
	shareError.value = null
	// A session without a server id is flushed first; if it still has none, sharing is not possible
	if (current.serverId == null) { outbox.flush(); if (store.find(current.clientRef)?.serverId == null) { shareError.value = "offline"; return } }
	// Read from the store because flush may have set the server id after current was captured.
	val sid = store.find(current.clientRef)?.serverId ?: return
	// The record is fetched again before upsert so that copy changes only the two URLs; reload
	// then receives store and state.
	runCatching { api.shareTiming(sid, kind, rotate) }
		.onSuccess { dto -> store.find(current.clientRef)?.let { store.upsert(it.copy(watchUrl = dto.watchUrl, operateUrl = dto.operateUrl)) }; reload(store, state) }
		.onFailure { shareError.value = "offline" }
}
