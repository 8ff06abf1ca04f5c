package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Persists refused squad-test batches in [SecureStore] under
 * `coach_squad_tests_refused_v1` so they can be re-uploaded later.
 * Entries are kept as a JSON list, keyed by `clientRef`.
 */
class SquadTestStore(
    private val store: SecureStore,
) {
    private val json = Json {
        encodeDefaults = true
        // Lets stored entries carrying fields this class lacks still decode instead of reading as
        // empty.
        ignoreUnknownKeys = true
    }
    private val serializer: KSerializer<List<RefusedSquadTest>> =
        ListSerializer(RefusedSquadTest.serializer())

    /** All refused-batch entries, oldest-first. Empty if none or unreadable. */
    suspend fun all(): List<RefusedSquadTest> {
        val raw = store.get(KEY) ?: return emptyList()
        // Corrupt or undecodable JSON reads as empty rather than throwing, so the next add or
        // remove overwrites the stored value and drops every unreadable entry.
        return runCatching { json.decodeFromString(serializer, raw) }
            .getOrDefault(emptyList())
    }

    /** The most-recently-refused batch, or null when nothing is stashed. */
    suspend fun latest(): RefusedSquadTest? = all().lastOrNull()

    /** Look up a refused batch by `clientRef`. */
    suspend fun find(clientRef: String): RefusedSquadTest? =
        all().firstOrNull { it.clientRef == clientRef }

    /** Stash a refused-batch entry, replacing any prior stash with the
     *  same `clientRef`. Appended at the end so [latest] returns the newest. */
    suspend fun add(refused: RefusedSquadTest) {
        // Filtering before appending keeps one entry per clientRef and moves a re-added batch to
        // the end, making it the latest.
        save(all().filterNot { it.clientRef == refused.clientRef } + refused)
    }

    /** Drop the stash for [clientRef]. */
    suspend fun remove(clientRef: String) {
        save(all().filterNot { it.clientRef == clientRef })
    }

    /** Writes the list, or deletes the key when the list is empty. */
    private suspend fun save(list: List<RefusedSquadTest>) {
        // Removing the key leaves no stored empty list.
        if (list.isEmpty()) {
            store.remove(KEY)
        } else {
            store.put(KEY, json.encodeToString(serializer, list))
        }
    }

    private companion object {
        // SecureStore key for the refused squad-test batches.
        const val KEY = "coach_squad_tests_refused_v1"
    }
}
