package app.caltetor.core.damage

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItemList
import app.caltetor.proto.v1.bths.ReportingClub
import app.caltetor.proto.v1.bths.ReportingClubList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Base64
import kotlin.coroutines.cancellation.CancellationException

/**
 * The user's side of damage reporting: the clubs and their reportable items (cached in [store]),
 * label look-ups, and the reports and photos in [queue], sent at once where possible and by
 * [sendScheduler] in the background otherwise.
 */
class DamageReports(
    val api: DamageApi,
    private val queue: DamageQueue,
    private val store: SecureStore,
    private val scope: CoroutineScope,
    private val sendScheduler: DamageSendScheduler,
) {
    private val _clubs = MutableStateFlow<List<ReportingClub>>(emptyList())
    /** The clubs the user may report in; empty until restored or refreshed. */
    val clubs: StateFlow<List<ReportingClub>> = _clubs.asStateFlow()

    private val _pending = MutableStateFlow<List<PendingReport>>(emptyList())
    /** What still waits in the queue. */
    val pending: StateFlow<List<PendingReport>> = _pending.asStateFlow()

    private val _sent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emits whenever queued reports or photos went out. */
    val sent: Flow<Unit> = _sent.asSharedFlow()

    private var userId: String? = null

    /** Binds the queue to [userId]; another user's leftovers are dropped. */
    suspend fun bindTo(userId: String) {
        this.userId = userId
        queue.claim(userId)
        _pending.value = queue.pending()
    }

    fun unbind() {
        userId = null
    }

    /** Shows the cached clubs and the queue, unless clubs are shown already. */
    suspend fun restore() {
        _pending.value = queue.pending()
        if (_clubs.value.isNotEmpty()) return
        _clubs.value = storedClubs()
    }

    /** Sends what waits, in the background of [scope]. */
    fun sync() {
        scope.launch { sendNow() }
    }

    /** Refreshes the club list; a failure keeps what is shown. */
    suspend fun refreshClubs() {
        try {
            val known = _clubs.value.ifEmpty { storedClubs() }
            val fresh = api.clubs()
            store.put(CLUBS_KEY, encode(ReportingClubList(clubs = fresh).encode()))
            for (club in known) if (fresh.none { it.id == club.id }) store.remove(ITEMS_KEY + club.id)
            _clubs.value = fresh
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("caltetor: damage clubs not read: $e")
        }
    }

    suspend fun lastClubId(): String? = store.get(LAST_CLUB_KEY)

    suspend fun useClub(id: String) = store.put(LAST_CLUB_KEY, id)

    suspend fun cachedItems(clubId: String): ReportableItemList? =
        store.get(ITEMS_KEY + clubId)?.let { runCatching { ReportableItemList.ADAPTER.decode(decode(it)) }.getOrNull() }

    /** Fetches the club's items and caches them; failures reach the caller. */
    suspend fun refreshItems(clubId: String): ReportableItemList =
        api.items(clubId).also { store.put(ITEMS_KEY + clubId, encode(it.encode())) }

    suspend fun lookUpLabel(code: String): LabelLookup = try {
        LabelLookup.Found(api.label(code))
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException.Http) {
        if (e.status == 404) LabelLookup.Unknown else LabelLookup.Offline
    } catch (e: Exception) {
        LabelLookup.Offline
    }

    /** Queued photos of [damageId] that still wait. */
    fun queuedPhotos(damageId: String): Int = queue.queuedPhotos(damageId)

    /**
     * Queues [report] (null: photos only) of incident [key] with [photos]; photos of the damages
     * in [existing] wait apart from the report. Tries to send at once; true when nothing of it
     * waits any more.
     */
    suspend fun submit(
        key: String,
        report: IncidentReport?,
        photos: List<QueuedPhoto>,
        existing: Set<String> = emptySet(),
    ): Boolean {
        submitQueued(queue, key, report, photos, existing)
        return sendNow() && queue.pending().none { it.incidentId == key }
    }

    suspend fun retry(key: String) {
        queue.retry(key)
        sendNow()
    }

    suspend fun discard(key: String) {
        queue.discard(key)
        _pending.value = queue.pending()
    }

    /** How many entries wait to be sent. */
    suspend fun waiting(): Int = queue.pending().count { it.sendable }

    /** Sends what waits now; when that fails, background sending takes over. True when it went. */
    suspend fun sendNow(): Boolean {
        val before = queue.pending().size
        val drained = queue.owner() != null && queue.owner() == userId && queue.drain(api)
        val after = queue.pending()
        _pending.value = after
        if (after.size < before) _sent.tryEmit(Unit)
        if (after.any { it.sendable }) sendScheduler.schedule()
        return drained
    }

    /** Forgets the queue and the cached clubs and items, as on sign-out. */
    suspend fun clear() {
        for (club in _clubs.value + storedClubs()) store.remove(ITEMS_KEY + club.id)
        store.remove(CLUBS_KEY)
        store.remove(LAST_CLUB_KEY)
        queue.clear()
        _clubs.value = emptyList()
        _pending.value = emptyList()
    }

    private fun encode(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
    private fun decode(text: String) = Base64.getDecoder().decode(text)

    private suspend fun storedClubs(): List<ReportingClub> =
        store.get(CLUBS_KEY)?.let { runCatching { ReportingClubList.ADAPTER.decode(decode(it)).clubs }.getOrNull() }
            ?: emptyList()

    private companion object {
        const val CLUBS_KEY = "damage_clubs"
        const val LAST_CLUB_KEY = "damage_last_club"
        const val ITEMS_KEY = "damage_items_"
    }
}
