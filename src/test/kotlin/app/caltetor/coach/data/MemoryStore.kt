package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore

/** The app's key-value store held in memory, for tests. */
class MemoryStore : SecureStore {
    val values = mutableMapOf<String, String>()
    override suspend fun get(key: String): String? = values[key]
    override suspend fun put(key: String, value: String) { values[key] = value }
    override suspend fun remove(key: String) { values.remove(key) }
}
