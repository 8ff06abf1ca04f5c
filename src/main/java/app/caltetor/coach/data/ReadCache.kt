package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Offline read cache: the last good answer of each read, as JSON in [store] under the [CacheKeys]
 * names, kept per user. Writes drop the families they make stale through [invalidate]; sign-out
 * drops everything through [clear]. Without a user nothing is cached.
 */
class ReadCache(private val store: SecureStore, private val userId: String?) {

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val lock = Mutex()
    private val keyList = ListSerializer(String.serializer())

    private fun slot(key: String) = "$PREFIX$userId/$key"
    private val indexKey get() = "$PREFIX$userId$INDEX"

    /** The cached value of [key], or null when there is none or it no longer decodes. */
    suspend fun <T> get(key: String, serializer: KSerializer<T>): T? {
        if (userId == null) return null
        val raw = store.get(slot(key)) ?: return null
        return runCatching { json.decodeFromString(serializer, raw) }.getOrNull()
    }

    /**
     * Fetches a fresh value and stores it under [key]. A failure is rethrown; when its status is
     * one of [REVOKED] the cached copy is dropped too, so it is not shown again.
     */
    suspend fun <T> refresh(key: String, serializer: KSerializer<T>, fetch: suspend () -> T): T {
        val fresh = try {
            fetch()
        } catch (e: ApiException.Http) {
            if (e.status in REVOKED) drop(key)
            throw e
        }
        put(key, serializer, fresh)
        return fresh
    }

    /** Rewrites the cached value of [key] in place; nothing happens when none is cached. */
    suspend fun <T> update(key: String, serializer: KSerializer<T>, transform: (T) -> T) {
        val current = get(key, serializer) ?: return
        put(key, serializer, transform(current))
    }

    /** Drops every cached key that starts with one of [prefixes]. */
    suspend fun invalidate(prefixes: List<String>) {
        if (userId == null || prefixes.isEmpty()) return
        lock.withLock {
            val keys = index()
            val (gone, kept) = keys.partition { k -> prefixes.any { k.startsWith(it) } }
            gone.forEach { store.remove(slot(it)) }
            if (gone.isNotEmpty()) store.put(indexKey, json.encodeToString(keyList, kept))
        }
    }

    /** Drops everything this user has cached. */
    suspend fun clear() {
        if (userId == null) return
        lock.withLock {
            index().forEach { store.remove(slot(it)) }
            store.remove(indexKey)
        }
    }

    private suspend fun drop(key: String) {
        if (userId == null) return
        lock.withLock {
            store.remove(slot(key))
            val keys = index()
            if (key in keys) store.put(indexKey, json.encodeToString(keyList, keys - key))
        }
    }

    private suspend fun <T> put(key: String, serializer: KSerializer<T>, value: T) {
        if (userId == null) return
        lock.withLock {
            store.put(slot(key), json.encodeToString(serializer, value))
            val keys = index()
            if (key !in keys) store.put(indexKey, json.encodeToString(keyList, keys + key))
        }
    }

    private suspend fun index(): List<String> =
        store.get(indexKey)?.let { runCatching { json.decodeFromString(keyList, it) }.getOrNull() }
            ?: emptyList()

    companion object {
        /** Statuses that mean the data is no longer ours to see: forbidden, not found, gone. */
        val REVOKED = setOf(403, 404, 410)

        private const val PREFIX = "coach_read_cache_v1/"
        private const val INDEX = "/.index"
    }
}
