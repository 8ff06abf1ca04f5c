package app.caltetor.core.onwater

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

/**
 * Request/response exchange over a [CtchControlChannel]: up to [MAX_WAITING]
 * requests may wait for a reply at once; each reply is matched to its request
 * through the echoed `id`, so a reply that cannot be decoded or carries an
 * unknown `id` is dropped.
 *
 * Each request resolves to one outcome: the matched response ([exchange]), or
 * an exception — [CtchRequestException] for a non-OK reply in [request],
 * `TimeoutCancellationException` when no matching reply arrived within the
 * timeout.
 *
 * One background collector routes replies by id; [close] it when done.
 */
class CtchControl(
    private val channel: CtchControlChannel,
    scope: CoroutineScope,
) {
    private var nextId = 0
    private val inFlight = Semaphore(MAX_WAITING)
    private val lock = Mutex()
    private val pending = HashMap<Int, CompletableDeferred<CtchResponse>>()

    /**
     * Undispatched start runs the collector up to its first suspension inside the constructor, so
     * collection has begun before any exchange can write.
     */
    private val reader = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        channel.responses.collect { bytes ->
            val response = CtchResponse.decode(bytes) ?: return@collect // undecodable: dropped
            val waiter = lock.withLock { pending.remove(response.id) }
            waiter?.complete(response) // unmatched id: dropped
        }
    }

    /**
     * Sends one request ([build] is applied to the freshly assigned id) and
     * returns the matched response. Throws `TimeoutCancellationException` if
     * no reply carrying this id arrives within [timeoutMs].
     */
    suspend fun exchange(timeoutMs: Long = TIMEOUT_MS, build: (Int) -> ByteArray): CtchResponse {
        // Acquired outside the try, so release only pairs with a successful acquire.
        inFlight.acquire()
        try {
            val deferred = CompletableDeferred<CtchResponse>()
            val id = lock.withLock {
                val assigned = nextId
                // Ids wrap within 0..255, so 255 is followed by 0. Requests still waiting never
                // share an id, because at most 8 wait at once.
                nextId = (nextId + 1) and 0xFF
                // The waiter is registered before the write, so even an immediate reply finds it.
                pending[assigned] = deferred
                assigned
            }
            return try {
                channel.write(build(id))
                withTimeout(timeoutMs) { deferred.await() }
            } finally {
                // Runs on timeout, cancellation or a failed write, so the id never stays pending.
                // If the reader already removed it, this does nothing.
                lock.withLock { pending.remove(id) }
            }
        } finally {
            inFlight.release()
        }
    }

    /** [exchange] plus typed interpretation: a non-OK reply throws [CtchRequestException]. */
    suspend fun request(timeoutMs: Long = TIMEOUT_MS, build: (Int) -> ByteArray): ByteArray {
        val response = exchange(timeoutMs, build)
        if (response.status != CtchPhoneStatus.OK) {
            throw CtchRequestException(response.op, response.status, response.reason)
        }
        return response.payload
    }

    /** Stops the reply router; waiting [exchange] calls then time out. */
    fun close() {
        reader.cancel()
    }

    companion object {
        const val MAX_WAITING = 8

        const val TIMEOUT_MS = 5_000L
    }
}
