package app.caltetor.core.video

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.campfiles.LocalFiles
import app.caltetor.core.campfiles.RunResult
import app.caltetor.core.campfiles.UploadNetwork
import app.caltetor.core.campfiles.UploadPolicy
import app.caltetor.core.campfiles.UploadRefusal
import app.caltetor.core.campfiles.UploadScheduler
import app.caltetor.core.network.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * The queue of recorded videos waiting to go up to a club, kept in [tokens] and sent piece by
 * piece by [run] (the upload worker), on the networks [UploadPolicy] allows. A video the server
 * refuses stays listed with its refusal until it is retried or cancelled; other failures wait a
 * while and try again.
 */
class VideoUploads(
    private val api: VideoUploadTarget,
    private val tokens: SecureStore,
    private val files: LocalFiles,
    private val scheduler: UploadScheduler,
    private val network: () -> UploadNetwork,
) {
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(QueuedVideo.serializer())
    private val lock = Mutex()
    private val running = Mutex()
    private var loaded = false

    private val _items = MutableStateFlow<List<QueuedVideo>>(emptyList())
    val items: StateFlow<List<QueuedVideo>> = _items.asStateFlow()

    private val _active = MutableStateFlow<String?>(null)
    /** The local id of the video being sent, if any. */
    val active: StateFlow<String?> = _active.asStateFlow()

    private val _finished = MutableStateFlow(0)
    /** How many videos went up since the start. */
    val finished: StateFlow<Int> = _finished.asStateFlow()

    private val _mobileData = MutableStateFlow(false)
    /** Whether uploads may use a metered network. */
    val mobileData: StateFlow<Boolean> = _mobileData.asStateFlow()

    fun currentNetwork(): UploadNetwork = network()

    /** Reads the stored queue and setting, once. */
    suspend fun load() = lock.withLock {
        if (loaded) return@withLock
        _items.value = tokens.get(QUEUE_KEY)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
        _mobileData.value = tokens.get(MOBILE_DATA_KEY) == "true"
        loaded = true
    }

    /** Queues [video] for club [organizationId] under [title]. */
    suspend fun enqueue(video: LocalVideo, organizationId: String, organizationName: String, title: String) {
        load()
        val item = QueuedVideo(
            localId = newLocalId(),
            organizationId = organizationId,
            organizationName = organizationName,
            title = title,
            name = video.name,
            size = video.size,
            file = video.file,
            recordedAtMs = video.recordedAtMs,
            recordedAtSource = video.recordedAtSource,
            createdAt = System.currentTimeMillis(),
        )
        change { it + item }
        scheduler.schedule(_mobileData.value)
    }

    /** Drops a queued video, its local file and the server's partial upload. */
    suspend fun cancel(localId: String) {
        load()
        val item = _items.value.firstOrNull { it.localId == localId } ?: return
        change { list -> list.filter { it.localId != localId } }
        files.delete(item.file)
        val videoId = item.videoId ?: return
        try {
            api.cancelUpload(videoId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("caltetor: video upload not cancelled on the server: $e")
        }
    }

    /** Gives a refused or waiting video another go now. */
    suspend fun retry(localId: String) {
        load()
        change { list -> list.map { if (it.localId == localId) it.copy(refusal = null, attempts = 0, nextAttemptAt = 0) else it } }
        scheduler.schedule(_mobileData.value)
    }

    suspend fun setMobileData(allowed: Boolean) {
        load()
        _mobileData.value = allowed
        tokens.put(MOBILE_DATA_KEY, allowed.toString())
        // The work's network constraint follows the setting.
        scheduler.schedule(allowed, replace = true)
    }

    /** Schedules the worker again when videos wait, e.g. after the app was closed. */
    suspend fun resume() {
        load()
        if (_items.value.any { it.refusal == null }) scheduler.schedule(_mobileData.value)
    }

    /** Forgets the whole queue with the local files. */
    suspend fun wipe() {
        scheduler.cancel()
        lock.withLock {
            files.clear()
            tokens.remove(QUEUE_KEY)
            tokens.remove(MOBILE_DATA_KEY)
            _items.value = emptyList()
            _mobileData.value = false
            loaded = true
        }
    }

    /** Sends until nothing is left to send now; [RunResult.Again] says when to look again. */
    suspend fun run(): RunResult {
        load()
        // One pass at a time; a second one comes back later.
        if (!running.tryLock()) return RunResult.Again(BUSY_DELAY)
        try {
            while (true) {
                val waiting = _items.value.filter { it.refusal == null }
                if (waiting.isEmpty()) return RunResult.Idle
                if (!UploadPolicy.allows(network(), _mobileData.value)) return RunResult.Again(NETWORK_DELAY)
                val now = System.currentTimeMillis()
                val item = waiting.firstOrNull { it.nextAttemptAt <= now }
                    ?: return RunResult.Again(waiting.minOf { it.nextAttemptAt } - now)
                _active.value = item.localId
                step(item)
            }
        } finally {
            _active.value = null
            running.unlock()
        }
    }

    /** Opens the upload or sends the next piece of [item]. */
    private suspend fun step(item: QueuedVideo): VideoOutcome = try {
        val videoId = item.videoId
        if (videoId == null) {
            val recordedAt = item.recordedAtMs?.let { Instant.fromEpochMilliseconds(it).toString() }.orEmpty()
            val status = api.startUpload(VideoUploadRequest(item.organizationId, item.size, item.name, item.title, recordedAt, item.recordedAtSource))
            update(item.localId) { it.copy(videoId = status.videoId, offset = status.offset, partBytes = status.partBytes) }
            VideoOutcome.Paused
        } else {
            val piece = (if (item.partBytes > 0) item.partBytes else DEFAULT_PIECE)
            val length = minOf(piece, item.size - item.offset).coerceAtLeast(0).toInt()
            val bytes = files.read(item.file, item.offset, length)
            if (bytes == null) {
                val refusal = UploadRefusal(0, FILE_MISSING)
                update(item.localId) { it.copy(refusal = refusal) }
                VideoOutcome.Refused(refusal)
            } else {
                answered(item.localId, api.sendPiece(videoId, item.offset, bytes))
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        failed(item.localId, e)
    }

    private suspend fun answered(localId: String, answer: VideoPieceAnswer): VideoOutcome {
        // Cancelled while the piece was under way.
        val item = _items.value.firstOrNull { it.localId == localId } ?: return VideoOutcome.Cancelled
        return when (answer) {
            is VideoPieceAnswer.WrongOffset -> {
                update(localId) { it.copy(offset = answer.offset) }
                VideoOutcome.Retry
            }
            is VideoPieceAnswer.Accepted -> if (answer.upload.done) {
                change { list -> list.filter { it.localId != localId } }
                files.delete(item.file)
                _finished.value++
                VideoOutcome.Done
            } else {
                update(localId) { it.copy(offset = answer.upload.offset, attempts = 0) }
                VideoOutcome.Paused
            }
        }
    }

    /** A refusal by the server (4xx other than 401, 408, 429) sticks; anything else waits and retries. */
    private suspend fun failed(localId: String, error: Throwable): VideoOutcome {
        val http = error as? ApiException.Http
        if (http != null && http.status in 400..499 && http.status !in TRANSIENT) {
            val refusal = UploadRefusal(http.status, http.error?.code.orEmpty())
            update(localId) { it.copy(refusal = refusal) }
            return VideoOutcome.Refused(refusal)
        }
        println("caltetor: video upload failed: $error")
        val now = System.currentTimeMillis()
        update(localId) { it.copy(attempts = it.attempts + 1, nextAttemptAt = now + backoff(it.attempts + 1)) }
        return VideoOutcome.Retry
    }

    private suspend fun update(localId: String, change: (QueuedVideo) -> QueuedVideo) =
        change { list -> list.map { if (it.localId == localId) change(it) else it } }

    private suspend fun change(edit: (List<QueuedVideo>) -> List<QueuedVideo>) = lock.withLock {
        val next = edit(_items.value)
        _items.value = next
        tokens.put(QUEUE_KEY, json.encodeToString(serializer, next))
    }

    companion object {
        private const val QUEUE_KEY = "video_uploads_v1"
        private const val MOBILE_DATA_KEY = "video_uploads_mobile_data"
        private const val FILE_MISSING = "file_missing"
        private const val DEFAULT_PIECE = 8_388_608L
        private const val BUSY_DELAY = 30_000L
        private const val NETWORK_DELAY = 60_000L
        private val TRANSIENT = setOf(401, 408, 429)

        /** 30 s doubling per attempt, at most 30 minutes. */
        private fun backoff(attempts: Int): Long = (30_000L shl (attempts - 1).coerceIn(0, 6)).coerceAtMost(1_800_000L)

        /** A fresh id for a queued video, also its file name. */
        fun newLocalId(): String = UUID.randomUUID().toString()
    }
}
