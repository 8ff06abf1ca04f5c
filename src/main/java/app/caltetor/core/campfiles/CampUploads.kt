/*
 * Derives the notification's progress from the upload queue: where the active upload sits among
 * unrefused ones, and byte totals across them.
 */
package app.caltetor.core.campfiles

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * The progress of the [active] upload among the unrefused [items], with totals over all of them;
 * null when the active upload is not among them.
 */
fun progressOf(items: List<QueuedUpload>, active: String?): UploadProgress? {
    val pending = items.filter { it.refusal == null }
    val index = pending.indexOfFirst { it.localId == active }
    if (index < 0) return null
    val upload = pending[index]
    // The position is one-based: an index of 2 among 4 pending reads as 3 of 4.
    return UploadProgress(
        upload.name,
        upload.offset,
        upload.size,
        index + 1,
        pending.size,
        pending.sumOf { it.offset },
        pending.sumOf { it.size },
    )
}

/**
 * The queue of files waiting to go up into camp folders, kept in [tokens] and sent piece by piece
 * by [run] (the upload worker), on the networks [UploadPolicy] allows. A file the server refuses
 * stays listed with its refusal until it is retried or cancelled; other failures wait a while and
 * try again.
 */
class CampUploads(
    private val api: CampFilesApi,
    private val tokens: SecureStore,
    private val files: LocalFiles,
    private val scheduler: UploadScheduler,
    private val network: () -> UploadNetwork,
) {
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(QueuedUpload.serializer())
    private val lock = Mutex()
    private val running = Mutex()
    private var loaded = false

    private val _items = MutableStateFlow<List<QueuedUpload>>(emptyList())
    val items: StateFlow<List<QueuedUpload>> = _items.asStateFlow()

    private val _active = MutableStateFlow<String?>(null)
    /** The local id of the file being sent, if any. */
    val active: StateFlow<String?> = _active.asStateFlow()

    private val _finished = MutableStateFlow(0)
    /** How many files went up since the start. */
    val finished: StateFlow<Int> = _finished.asStateFlow()

    private val _mobileData = MutableStateFlow(false)
    /** Whether uploads may use a metered network. */
    val mobileData: StateFlow<Boolean> = _mobileData.asStateFlow()

    /** Reads the stored queue and setting, once. */
    suspend fun load() = lock.withLock {
        if (loaded) return@withLock
        _items.value = tokens.get(QUEUE_KEY)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
        _mobileData.value = tokens.get(MOBILE_DATA_KEY) == "true"
        loaded = true
    }

    /** Queues [picked] for [folderPath] of camp [campId], sent in pieces of at most [maxPieceSize]. */
    suspend fun enqueue(campId: String, folderPath: String, picked: List<PickedFile>, maxPieceSize: Long) {
        load()
        val now = System.currentTimeMillis()
        change { it + picked.map { file -> QueuedUpload(newLocalId(), campId, folderPath, file.name, file.size, file.file, maxPiece = maxPieceSize, createdAt = now) } }
        scheduler.schedule(_mobileData.value)
    }

    /** Drops a queued file, its local copy and the server's partial upload. */
    suspend fun cancel(localId: String) {
        load()
        val item = _items.value.firstOrNull { it.localId == localId } ?: return
        change { list -> list.filter { it.localId != localId } }
        files.delete(item.file)
        val uploadId = item.uploadId ?: return
        try {
            api.cancelUpload(item.campId, uploadId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("caltetor: camp upload not cancelled on the server: $e")
        }
    }

    /** Gives a refused or waiting file another go now. */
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

    /** Schedules the worker again when files wait, e.g. after the app was closed. */
    suspend fun resume() {
        load()
        if (_items.value.any { it.refusal == null }) scheduler.schedule(_mobileData.value)
    }

    /** Forgets the whole queue with the local copies. */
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
                when (val step = next(System.currentTimeMillis())) {
                    NextStep.Idle -> return RunResult.Idle
                    is NextStep.Wait -> if (step.delayMillis > 0) return RunResult.Again(step.delayMillis)
                    is NextStep.Send -> {
                        _active.value = step.piece.localId
                        val result = try {
                            PieceResult.Answer(api.sendPiece(step.piece.campId, step.piece.uploadId, step.piece.offset, step.bytes))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            PieceResult.Failed(e)
                        }
                        apply(step.piece, result)
                    }
                }
            }
        } finally {
            _active.value = null
            running.unlock()
        }
    }

    private suspend fun next(now: Long): NextStep {
        val waiting = _items.value.filter { it.refusal == null }
        if (waiting.isEmpty()) return NextStep.Idle
        if (!UploadPolicy.allows(network(), _mobileData.value)) return NextStep.Wait(NETWORK_DELAY)
        val item = waiting.firstOrNull { it.nextAttemptAt <= now }
            ?: return NextStep.Wait(waiting.minOf { it.nextAttemptAt } - now)
        val uploadId = item.uploadId ?: run {
            try {
                val status = api.startUpload(item.campId, item.folder, item.name, item.size)
                update(item.localId) { it.copy(uploadId = status.id, offset = status.offset) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failed(item.localId, e)
            }
            return NextStep.Wait(0)
        }
        val length = minOf(item.maxPiece, item.size - item.offset).coerceAtLeast(0).toInt()
        val bytes = files.read(item.file, item.offset, length) ?: run {
            update(item.localId) { it.copy(refusal = UploadRefusal(0, FILE_MISSING)) }
            return NextStep.Wait(0)
        }
        return NextStep.Send(OutgoingPiece(item.localId, item.campId, uploadId, item.offset, length), bytes)
    }

    private suspend fun apply(piece: OutgoingPiece, result: PieceResult): Outcome {
        // Cancelled while the piece was under way.
        if (_items.value.none { it.localId == piece.localId }) return Outcome.Cancelled
        return when (result) {
            is PieceResult.Failed -> failed(piece.localId, result.error)
            is PieceResult.Answer -> when (val answer = result.answer) {
                is PieceAnswer.WrongOffset -> {
                    update(piece.localId) { it.copy(offset = answer.offset) }
                    Outcome.Retry
                }
                is PieceAnswer.Accepted -> if (answer.upload.done) {
                    val item = _items.value.first { it.localId == piece.localId }
                    change { list -> list.filter { it.localId != piece.localId } }
                    files.delete(item.file)
                    _finished.value++
                    Outcome.Done
                } else {
                    update(piece.localId) { it.copy(offset = answer.upload.offset, attempts = 0) }
                    Outcome.Paused
                }
            }
        }
    }

    /** A refusal by the server (4xx other than 401, 408, 429) sticks; anything else waits and retries. */
    private suspend fun failed(localId: String, error: Throwable): Outcome {
        val http = error as? ApiException.Http
        if (http != null && http.status in 400..499 && http.status !in TRANSIENT) {
            val refusal = UploadRefusal(http.status, http.error?.code.orEmpty())
            update(localId) { it.copy(refusal = refusal) }
            return Outcome.Refused(refusal)
        }
        println("caltetor: camp upload failed: $error")
        val now = System.currentTimeMillis()
        update(localId) { it.copy(attempts = it.attempts + 1, nextAttemptAt = now + backoff(it.attempts + 1)) }
        return Outcome.Retry
    }

    private suspend fun update(localId: String, change: (QueuedUpload) -> QueuedUpload) =
        change { list -> list.map { if (it.localId == localId) change(it) else it } }

    private suspend fun change(edit: (List<QueuedUpload>) -> List<QueuedUpload>) = lock.withLock {
        val next = edit(_items.value)
        _items.value = next
        tokens.put(QUEUE_KEY, json.encodeToString(serializer, next))
    }

    companion object {
        private const val QUEUE_KEY = "camp_uploads_v1"
        private const val MOBILE_DATA_KEY = "camp_uploads_mobile_data"
        private const val FILE_MISSING = "file_missing"
        private const val BUSY_DELAY = 30_000L
        private const val NETWORK_DELAY = 60_000L
        private val TRANSIENT = setOf(401, 408, 429)

        /** 30 s doubling per attempt, at most 30 minutes. */
        internal fun backoff(attempts: Int): Long = (30_000L shl (attempts - 1).coerceIn(0, 6)).coerceAtMost(1_800_000L)

        /** A fresh id for a queued file. */
        fun newLocalId(): String = UUID.randomUUID().toString()
    }
}
