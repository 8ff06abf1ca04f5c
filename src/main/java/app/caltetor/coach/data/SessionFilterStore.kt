/*
 * Persists the session filter as JSON under one SecureStore key, read back by load and written by
 * save.
 */
package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SessionFilterStore(
    private val store: SecureStore,
) {
    suspend fun load(): SessionFilter {
        val raw = store.get(KEY) ?: return SessionFilter()
        // Stored JSON that fails to decode yields the default filter rather than an exception.
        return runCatching { json.decodeFromString<SessionFilter>(raw) }.getOrElse { SessionFilter() }
    }

    suspend fun save(filter: SessionFilter) {
        // A default filter clears the key, so a later load returns a fresh default.
        if (filter.isDefault) {
            store.remove(KEY)
        } else {
            store.put(KEY, json.encodeToString(SessionFilter.serializer(), filter))
        }
    }

    private companion object {
        const val KEY = "coach_session_filter_v1"
        val json = Json { ignoreUnknownKeys = true }
    }
}
