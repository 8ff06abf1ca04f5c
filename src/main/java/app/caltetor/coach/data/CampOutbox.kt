package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.scan.ReceiptStore
import java.util.concurrent.CancellationException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The coach's offline-first camp queue. Mileage claims and receipts are
 * journaled to [SecureStore] — key [KEY], a JSON array of [CampOutboxItem] —
 * and leave the phone when [flush] runs.
 *
 * A receipt's scanned PDF is not kept in the journal: it goes to the
 * [ReceiptStore] under a name derived from the item's client reference, and
 * the journal entry carries only that NAME.
 *
 * Every item is sent with its client reference ([CampOutboxItem.clientRef]).
 *
 * ONE DRAIN AT A TIME. A whole drain runs under one mutex; every read and
 * write of the items runs under another, held across each suspend point, so
 * no read-modify-write of the journal interleaves with another.
 *
 * A refused item stays in the queue and is skipped by the drain and by
 * [nextDue] until it is updated or discarded.
 */
class CampOutbox(
    private val api: CampApi,
    private val store: SecureStore,
    private val files: ReceiptStore,
    private val now: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {

    private val json = Json {
        // Fields equal to their defaults are still written to the journal.
        encodeDefaults = true
        // Unknown keys are skipped instead of failing the whole journal.
        ignoreUnknownKeys = true
    }
    private val serializer = ListSerializer(CampOutboxItem.serializer())

    private val mutex = Mutex()
    private val drainMutex = Mutex()

    private val _items = MutableStateFlow<List<CampOutboxItem>>(emptyList())
    /** Everything not yet sent; a refused item stays until updated or discarded. */
    val items: StateFlow<List<CampOutboxItem>> = _items.asStateFlow()

    /** The client reference of the item on the wire — `null` while nothing
     * is going out. */
    private val _sending = MutableStateFlow<String?>(null)
    val sending: StateFlow<String?> = _sending.asStateFlow()

    /** Items the server has acknowledged since this instance was created. */
    private val _sent = MutableStateFlow(0)
    val sent: StateFlow<Int> = _sent.asStateFlow()

    // Read and written only while mutex is held.
    private var loaded = false

    /** Loads the journal once. Takes the lock itself — callers must not
     * already hold it. */
    suspend fun load() = mutex.withLock { ensureLoaded() }

    /** Journals the entry and returns its client reference. A receipt's scan
     * is written to [files] before the journal names it. */
    suspend fun add(campId: String, entry: CampEntry, pdf: ByteArray? = null): String {
        // The reference is made and the scan written before the lock is taken, so file IO does not
        // block other callers.
        val clientRef = newClientRef()
        val document = when (entry) {
            is CampEntry.Mileage -> null
            is CampEntry.Receipt -> {
                // A receipt without a scan throws before anything is written.
                val bytes = requireNotNull(pdf) { "a receipt needs its scan" }
                // Written before the journal names it.
                files.write(documentName(clientRef), bytes)
            }
        }
        mutex.withLock {
            ensureLoaded()
            val item = CampOutboxItem(
                clientRef = clientRef,
                campId = campId,
                entry = entry,
                document = document,
                createdAt = now(),
            )
            // New items go to the end, so queue order is the order they were added.
            save(_items.value + item)
        }
        return clientRef
    }

    /** Replaces the entry of a queued item and makes it pending again: the
     * attempt count, schedule and refusal are reset, and the next flush
     * sends it under the SAME reference. A new scan is written under the
     * same name as the old one.
     *
     * Returns false when the item is being sent or is not in the queue. */
    suspend fun update(clientRef: String, entry: CampEntry, pdf: ByteArray? = null): Boolean {
        mutex.withLock {
            ensureLoaded()
            // An item on the wire is not edited.
            if (_sending.value == clientRef) return false
            val item = _items.value.firstOrNull { it.clientRef == clientRef } ?: return false
            // The new scan is written before the journal changes (the same
            // files-first order as [add]).
            val document = if (pdf != null) files.write(documentName(clientRef), pdf) else item.document
            // A zero nextAttemptAt makes the item due at the next drain.
            val revised = item.copy(entry = entry, document = document, attempts = 0, nextAttemptAt = 0L, refusal = null)
            save(_items.value.map { if (it.clientRef == clientRef) revised else it })
        }
        return true
    }

    /** Removes a queued item and deletes its scan. Returns false while the
     * item is being sent or when it is not in the queue. */
    suspend fun discard(clientRef: String): Boolean {
        mutex.withLock {
            ensureLoaded()
            if (_sending.value == clientRef) return false
            val item = _items.value.firstOrNull { it.clientRef == clientRef } ?: return false
            val document = item.document
            document?.let { files.delete(it) }
            save(_items.value - item)
        }
        return true
    }

    /** Makes every unrefused item due now and drains at once. */
    suspend fun retryNow() {
        mutex.withLock {
            ensureLoaded()
            // Refused items stay refused.
            save(_items.value.map { item ->
                if (item.refusal != null) item else item.copy(nextAttemptAt = 0)
            })
        }
        // The flush runs after the lock is released: flush takes the same mutex, and withLock is
        // not reentrant.
        flush()
    }

    /**
     * Sends every unrefused item whose time has come, in queue order, each
     * at most once per drain. Stops when no item is due or when an answer
     * says to retry later. Safe to call from several places at once: whole
     * drains are serialized.
     *
     * Each item's answer is applied before the next item is picked.
     *
     * The send and the journal update for its answer run in
     * [NonCancellable], so cancelling the caller does not lose an answer the
     * server already gave.
     */
    suspend fun flush() {
        // The drain lock is always taken before the item lock, never the other way round. Each
        // step takes the item lock only briefly, so add, update and discard can run while a send
        // is in flight.
        drainMutex.withLock {
            val attempted = mutableSetOf<String>()
            while (true) {
                // The item is marked as sending under the same lock that picks it, so update and
                // discard see the mark before they can touch it.
                val item = mutex.withLock {
                    ensureLoaded()
                    val time = now()
                    _items.value.firstOrNull {
                        // The attempted set keeps an item that was just put back for later, or is
                        // due at once, from being picked twice in one drain.
                        it.refusal == null && it.nextAttemptAt <= time && it.clientRef !in attempted
                    }?.also { _sending.value = it.clientRef }
                } ?: return
                attempted += item.clientRef
                val result = try {
                    withContext(NonCancellable) { send(item) }
                } catch (e: Throwable) {
                    // The mark is cleared on failure too, otherwise the item could never be edited
                    // or discarded again.
                    _sending.value = null
                    throw e
                }
                withContext(NonCancellable) {
                    mutex.withLock {
                        try {
                            apply(item, result)
                        } finally {
                            // The mark is cleared under the same lock that applies the answer.
                            _sending.value = null
                        }
                    }
                }
                // A retry answer ends the whole drain, not just this item, so the items after it
                // wait for the next flush.
                if (result == CampSendResult.Retry) return
            }
        }
    }

    /**
     * The earliest `nextAttemptAt` among unrefused items, or `null` when
     * there is none.
     */
    fun nextDue(): Long? =
        _items.value
            .filter { it.refusal == null }
            .minOfOrNull { it.nextAttemptAt }

    private suspend fun send(item: CampOutboxItem): CampSendResult = try {
        when (val entry = item.entry) {
            is CampEntry.Mileage -> {
                val claim = CampRequests.mileageClaim(item.clientRef, entry)
                CampSendResult.Sent(api.sendMileage(item.campId, claim))
            }
            is CampEntry.Receipt -> {
                val bytes = item.document?.let { files.read(it) }
                    ?: return CampSendResult.Refused(CampRefusal(0, RECEIPT_FILE_MISSING))
                val meta = CampRequests.receiptUpload(item.clientRef, entry)
                val filename = CampRequests.filename(item)
                CampSendResult.Sent(api.sendReceipt(item.campId, meta, bytes, filename))
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is never classified as a send failure.
        throw e
    } catch (e: Exception) {
        CampRequests.classify(e)
    }

    private suspend fun apply(item: CampOutboxItem, result: CampSendResult) {
        // The item is looked up again by reference because the journal may have changed while the
        // send was in flight. If it is gone, the answer changes nothing.
        val live = _items.value.firstOrNull { it.clientRef == item.clientRef } ?: return
        when (result) {
            is CampSendResult.Sent -> {
                // The scan is deleted only once the server has acknowledged the item.
                live.document?.let { files.delete(it) }
                save(_items.value - live)
                _sent.value = _sent.value + 1
            }
            is CampSendResult.Refused -> {
                val blocked = _items.value.map {
                    // The identity check matches only the copy just looked up.
                    if (it === live) it.copy(refusal = result.refusal, attempts = it.attempts + 1) else it
                }
                save(blocked)
            }
            CampSendResult.Retry -> {
                val attempts = live.attempts + 1
                // The backoff uses the count after this attempt, so the first retry is scheduled
                // with 1.
                val wake = now() + CampRequests.backoffMillis(attempts)
                save(_items.value.map {
                    if (it === live) it.copy(attempts = attempts, nextAttemptAt = wake) else it
                })
            }
        }
    }

    private suspend fun ensureLoaded() {
        if (loaded) return
        val raw = store.get(KEY)
        _items.value = raw?.let {
            // An unreadable journal starts the queue empty.
            runCatching { json.decodeFromString(serializer, it) }.getOrNull()
        } ?: emptyList()
        // This is set even when the journal is absent or unreadable, and the next save overwrites
        // it.
        loaded = true
    }

    private suspend fun save(items: List<CampOutboxItem>) {
        // The store is written before the flow, so if put throws, items still shows what the
        // journal holds.
        store.put(KEY, json.encodeToString(serializer, items))
        _items.value = items
    }

    companion object {
        /** SecureStore key. */
        private const val KEY = "coach_camp_outbox_v1"

        /** Refusal reason recorded when a receipt's scan can no longer be
         * read, so nothing was sent. */
        const val RECEIPT_FILE_MISSING = "receipt_file_missing"

        /**
         * The name depends only on the reference, so a new scan from update overwrites the old
         * file.
         */
        private fun documentName(clientRef: String): String = "$clientRef.pdf"

        /** A fresh client reference; a receipt's scan is written under it
         * before the journal names it. */
        @OptIn(ExperimentalUuidApi::class)
        fun newClientRef(): String = Uuid.random().toString()
    }
}
