package app.caltetor.core.sync

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A persisted queue of writes, kept as JSON under [key] in [store] and sent in order by [send].
 *
 * An op leaves the queue when [send] returns, or when the server refuses it for good (a 4xx other than
 * 401, 408 and 429), which counts it in [rejected]. Any other failure keeps it and everything behind it
 * for the next [flush].
 */
class Outbox<T : OutboxOp>(
    private val store: SecureStore,
    private val key: String,
    private val serializer: KSerializer<List<T>>,
    private val send: suspend (T) -> Unit,
) {
    private val mutex = Mutex()
    private val sending = Mutex()

    /** Client refs enqueued again while their op was on its way: the op is sent once more, not dropped. */
    private val again = mutableSetOf<String>()

    private val _pending = MutableStateFlow(0)
    /** Ops waiting in the queue (as of the last read or change). */
    val pending: StateFlow<Int> = _pending.asStateFlow()

    private val _rejected = MutableStateFlow(0)
    /** Ops the server refused since the user last acknowledged them. */
    val rejected: StateFlow<Int> = _rejected.asStateFlow()

    fun acknowledgeRejected() {
        _rejected.value = 0
    }

    /** Stores [op] at the end of the queue; an op with the same client ref is replaced in place. */
    suspend fun persist(op: T) = mutex.withLock {
        val ops = read()
        val at = ops.indexOfFirst { it.clientRef == op.clientRef }
        write(if (at >= 0) ops.toMutableList().also { it[at] = op } else ops + op)
    }

    /** Stores [op] (if [persist] did not already) and tries to send the queue. */
    suspend fun enqueue(op: T) {
        mutex.withLock {
            val ops = read()
            if (ops.none { it.clientRef == op.clientRef }) write(ops + op) else again += op.clientRef
        }
        flush()
    }

    /** Sends the queued ops in order, until one fails for a reason that may pass. */
    suspend fun flush() = sending.withLock {
        while (true) {
            val op = mutex.withLock { read().firstOrNull()?.also { again -= it.clientRef } } ?: return@withLock
            try {
                send(op)
            } catch (e: ApiException.Http) {
                if (!isFinal(e.status)) return@withLock
                _rejected.update { it + 1 }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Offline, signed out, outdated or a fault of this device: the op waits.
                return@withLock
            }
            mutex.withLock { if (!again.remove(op.clientRef)) write(read().filterNot { it.clientRef == op.clientRef }) }
        }
    }

    /** The queued ops, oldest first. */
    suspend fun snapshot(): List<T> = mutex.withLock { read() }

    /** Reads the queue again to update [pending]. */
    suspend fun refreshPending() {
        mutex.withLock { read() }
    }

    private fun isFinal(status: Int) = status in 400..499 && status != 401 && status != 408 && status != 429

    private suspend fun read(): List<T> {
        val ops = store.get(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
        _pending.value = ops.size
        return ops
    }

    private suspend fun write(ops: List<T>) {
        if (ops.isEmpty()) store.remove(key) else store.put(key, json.encodeToString(serializer, ops))
        _pending.value = ops.size
    }

    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /** A fresh client ref, unique across devices: `<prefix>-<uuid>`. */
        fun newClientRef(prefix: String): String = "$prefix-${UUID.randomUUID()}"
    }
}
