/*
 * Stores timing sessions and picker values as JSON strings in a SecureStore under two fixed keys.
 * Each session change loads the whole LocalTimingSessions state, edits it in memory and saves it
 * back. Missing or undecodable data gives a default empty value instead of an error.
 */
package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.sync.Outbox
import kotlinx.serialization.json.Json

/**
 * Local storage for timing sessions and picker values.
 */
class TimingStore(private val store: SecureStore) {

    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode, and encodeDefaults writes
     * fields even when they hold default values.
     */
    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    suspend fun load(): LocalTimingSessions {
        val raw = store.get(SESSIONS_KEY) ?: return LocalTimingSessions()
        // If decoding fails, an empty default is returned, so the next save overwrites the stored
        // sessions.
        return runCatching { json.decodeFromString(LocalTimingSessions.serializer(), raw) }
            .getOrDefault(LocalTimingSessions())
    }

    private suspend fun save(state: LocalTimingSessions) {
        store.put(SESSIONS_KEY, json.encodeToString(LocalTimingSessions.serializer(), state))
    }

    suspend fun active(): LocalTimingSession? = load().active

    suspend fun find(ref: String): LocalTimingSession? = load().find(ref)

    suspend fun upsert(session: LocalTimingSession) {
        val current = load()
        // The given session goes first, replacing any stored one with the same client ref.
        val updated = listOf(session) + current.sessions.filterNot { it.clientRef == session.clientRef }
        // activeRef is kept unchanged, so upserting a session does not make it active.
        save(current.copy(sessions = updated, activeRef = current.activeRef))
    }

    suspend fun upsertActive(session: LocalTimingSession) {
        val current = load()
        val updated = listOf(session) + current.sessions.filterNot { it.clientRef == session.clientRef }
        // Works like upsert but also marks this session as the active one.
        save(current.copy(sessions = updated, activeRef = session.clientRef))
    }

    suspend fun setActive(ref: String?) {
        save(load().copy(activeRef = ref))
    }

    suspend fun remove(ref: String) {
        val current = load()
        val updated = current.sessions.filterNot { it.clientRef == ref }
        // The active ref is cleared only when the removed session was the active one.
        val clearedActive = if (current.activeRef == ref) null else current.activeRef
        save(current.copy(sessions = updated, activeRef = clearedActive))
    }

    suspend fun clear() {
        // Only the sessions key is removed, so picker values stay.
        store.remove(SESSIONS_KEY)
    }

    suspend fun loadPickers(): TimingPickers {
        val raw = store.get(PICKERS_KEY) ?: return TimingPickers()
        return runCatching { json.decodeFromString(TimingPickers.serializer(), raw) }
            .getOrDefault(TimingPickers())
    }

    suspend fun savePickers(pickers: TimingPickers) {
        store.put(PICKERS_KEY, json.encodeToString(TimingPickers.serializer(), pickers))
    }

    companion object {
        private const val SESSIONS_KEY = "coach_timing_sessions_v2"
        private const val PICKERS_KEY = "coach_timing_pickers_v1"

        /**
         * Ref generation is delegated to Outbox.newClientRef with the given prefix.
         */
        fun newRef(prefix: String): String = Outbox.newClientRef(prefix)
    }
}
