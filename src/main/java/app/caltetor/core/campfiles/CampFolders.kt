package app.caltetor.core.campfiles

import app.caltetor.core.auth.SecureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/** The folders a person may read: the cached list shows at once, a refresh
 *  follows, and a failure keeps whatever is shown. A folder that [keep]
 *  rejects never reaches the shelf at all. */
class CampFolders(
    private val api: CampFilesApi,
    private val store: SecureStore,
    private val keep: (CampFolder) -> Boolean = { true },
) {
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(CampFolder.serializer())

    private val _folders = MutableStateFlow<List<CampFolder>?>(null)
    val folders: StateFlow<List<CampFolder>?> = _folders.asStateFlow()

    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed.asStateFlow()

    /** Replays the cached folder list, unless a list is already shown. */
    suspend fun restore() {
        if (_folders.value != null) return
        val cached = store.get(KEY)
        _folders.value = cached
            ?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }
            ?.filter { keep(it) }
    }

    suspend fun refresh() {
        try {
            val fresh = api.camps().filter { keep(it) }
            store.put(KEY, json.encodeToString(serializer, fresh))
            _folders.value = fresh
            _failed.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("caltetor: camp folders not read: $e")
            _failed.value = true
        }
    }

    private companion object {
        const val KEY = "camp_folders_v1"
    }
}
