package app.caltetor.core.damage

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * The damage reports and photos waiting to be sent, kept on disk under `<dir>/damage_queue`, and
 * the user they belong to.
 *
 * A report waits under its incident id; photos of damages the server already knows wait under the
 * incident id with [PendingReport.PHOTOS_SUFFIX]. Queuing under a key that waits already replaces
 * the report and adds the photos. A send the server refuses (a 4xx other than 401, 408 and 429)
 * stays in the queue, marked, until [retry] or [discard].
 */
class DamageQueue(dir: String) {
    private val root = File(dir, "damage_queue")
    private val indexFile = File(root, "index.json")
    private val json = Json { ignoreUnknownKeys = true }
    private val lock = Any()
    private val sending = Mutex()
    private var state: Stored? = null

    /** The user whose reports these are, or null before anyone bound the queue. */
    fun owner(): String? = read().owner

    /** Takes the queue for [userId]; what another user left behind is dropped. */
    fun claim(userId: String) = synchronized(lock) {
        val current = read()
        if (current.owner == userId) return
        if (current.entries.isNotEmpty()) wipeFiles()
        write(Stored(userId, emptyList()))
    }

    /** The waiting entries, oldest first. */
    fun pending(): List<PendingReport> = read().entries.map { entry ->
        entry.toPending(if (entry.hasReport) runCatching { IncidentReport.ADAPTER.decode(reportFile(entry.key).readBytes()) }.getOrNull() else null)
    }

    /** How many queued, unrefused photos belong to [damageId]. */
    fun queuedPhotos(damageId: String): Int =
        read().entries.sumOf { e -> e.photos.count { it.damageId == damageId && !it.refused } }

    /** Queues [report] (null: photos only) and [photos] of incident [incidentId]. */
    fun add(incidentId: String, report: IncidentReport?, photos: List<QueuedPhoto>) = synchronized(lock) {
        val key = if (report == null) incidentId + PendingReport.PHOTOS_SUFFIX else incidentId
        if (report == null && photos.isEmpty()) return
        root.mkdirs()
        if (report != null) reportFile(key).writeBytes(report.encode())
        for (photo in photos) photoFile(photo.photoId).writeBytes(photo.jpeg)
        val refs = photos.map { PhotoRef(it.damageId, it.photoId) }
        val current = read()
        val old = current.entries.firstOrNull { it.key == key }
        val entry = Entry(key, incidentId, report != null || old?.hasReport == true, old?.photos.orEmpty() + refs)
        write(current.copy(entries = if (old == null) current.entries + entry else current.entries.map { if (it.key == key) entry else it }))
    }

    /** Lets a refused entry be sent again. */
    fun retry(key: String) {
        update(key) { it.copy(refusedWith = null, photos = it.photos.map { p -> p.copy(refused = false) }) }
    }

    /** Drops an entry with its files. */
    fun discard(key: String) = synchronized(lock) {
        val current = read()
        val entry = current.entries.firstOrNull { it.key == key } ?: return
        deleteFiles(entry)
        write(current.copy(entries = current.entries - entry))
    }

    /** Drops everything, the owner included. */
    fun clear() = synchronized(lock) {
        wipeFiles()
        write(Stored())
    }

    /**
     * Sends every sendable entry through [sender]: the report first, then its photos. Sent parts
     * leave the queue as they go. True when the pass went through, false when a send failed and
     * the rest waits for the next pass.
     */
    suspend fun drain(sender: DamageSender): Boolean = sending.withLock {
        for (key in read().entries.map { it.key }) {
            var entry = read().entries.firstOrNull { it.key == key } ?: continue
            if (entry.refusedWith != null) continue
            try {
                if (entry.hasReport) {
                    val report = IncidentReport.ADAPTER.decode(reportFile(key).readBytes())
                    sender.putIncident(entry.incidentId, report)
                    reportFile(key).delete()
                    entry = update(key) { it.copy(hasReport = false) } ?: continue
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val status = refusal(e) ?: return@withLock false
                update(key) { it.copy(refusedWith = status) }
                continue
            }
            for (photo in entry.photos.filter { !it.refused }) {
                try {
                    sender.putPhoto(photo.damageId, photo.photoId, photoFile(photo.photoId).readBytes())
                    photoFile(photo.photoId).delete()
                    update(key) { it.copy(photos = it.photos - photo) }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    refusal(e) ?: return@withLock false
                    update(key) { it.copy(photos = it.photos.map { p -> if (p == photo) p.copy(refused = true) else p }) }
                }
            }
            synchronized(lock) {
                val current = read()
                val done = current.entries.firstOrNull { it.key == key && !it.hasReport && it.photos.isEmpty() }
                if (done != null) write(current.copy(entries = current.entries - done))
            }
        }
        true
    }

    /** The status of a send the server refused for good, or null when it may work later. */
    private fun refusal(e: Exception): Int? =
        (e as? ApiException.Http)?.status?.takeIf { it in 400..499 && it != 401 && it != 408 && it != 429 }

    private fun update(key: String, change: (Entry) -> Entry): Entry? = synchronized(lock) {
        val current = read()
        val entry = current.entries.firstOrNull { it.key == key } ?: return null
        val changed = change(entry)
        write(current.copy(entries = current.entries.map { if (it.key == key) changed else it }))
        changed
    }

    private fun read(): Stored = synchronized(lock) {
        state ?: (runCatching { json.decodeFromString(Stored.serializer(), indexFile.readText()) }.getOrNull() ?: Stored())
            .also { state = it }
    }

    private fun write(stored: Stored) {
        root.mkdirs()
        indexFile.writeText(json.encodeToString(Stored.serializer(), stored))
        state = stored
    }

    private fun deleteFiles(entry: Entry) {
        reportFile(entry.key).delete()
        entry.photos.forEach { photoFile(it.photoId).delete() }
    }

    private fun wipeFiles() {
        root.listFiles()?.forEach { it.delete() }
    }

    private fun reportFile(key: String) = File(root, "$key.report")
    private fun photoFile(photoId: String) = File(root, "$photoId.jpg")

    @Serializable
    private data class Stored(val owner: String? = null, val entries: List<Entry> = emptyList())

    @Serializable
    private data class Entry(
        val key: String,
        val incidentId: String,
        val hasReport: Boolean,
        val photos: List<PhotoRef>,
        val refusedWith: Int? = null,
    ) {
        fun toPending(report: IncidentReport?) = PendingReport(
            key = key,
            incidentId = incidentId,
            report = report,
            photos = photos.size,
            refusedWith = refusedWith,
            refusedPhotos = photos.count { it.refused },
            photosByDamage = photos.groupingBy { it.damageId }.eachCount(),
        )
    }

    @Serializable
    private data class PhotoRef(val damageId: String, val photoId: String, val refused: Boolean = false)
}
