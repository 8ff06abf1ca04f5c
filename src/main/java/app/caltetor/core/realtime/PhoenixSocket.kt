package app.caltetor.core.realtime

import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The Phoenix channel multiplexer (serializer 2.0.0: JSON array text frames and binary pushes):
 * connection upkeep, heartbeat keep-alive, join/reply correlation, binary pushes with replies, and
 * rejoin-on-reconnect.
 *
 * [start] keeps a connection open until [stop]: it asks [tokenProvider] for the socket URL (null while
 * signed out), connects through [connector], and reconnects with a backoff when the socket dies. A
 * refused upgrade first calls [tokenRefresher], since the access token in the URL has likely expired.
 */
class PhoenixSocket(
    private val connector: SocketConnector,
    private val tokenProvider: suspend () -> String?,
    private val tokenRefresher: suspend () -> Unit = {},
    internal val heartbeatMillis: Long = 30_000L,
) {
    internal val mutex = Mutex()
    internal val channels = mutableMapOf<String, PhoenixChannel>()
    /**
     * Guarded by mutex and never reset, so references stay distinct across reconnects.
     */
    private var ref = 0
    internal var live: Live? = null
    private var runner: Job? = null

    internal val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected

    /** One connection's outgoing queue and the replies awaited on it. */
    internal class Live(
        val connection: SocketConnection,
        val outgoing: Channel<WireFrame>,
        val scope: CoroutineScope,
    ) {
        /** Replies awaited on this connection, by ref; completed with null when the connection ends. */
        val pending = HashMap<String, CompletableDeferred<PhoenixReply?>>()

        /** The ref of the heartbeat in flight, cleared by its reply. */
        var heartbeatRef: String? = null
    }

    /** Keeps the socket connected in [scope] until [stop]; does nothing while it already runs. */
    fun start(scope: CoroutineScope) {
        if (runner?.isActive == true) return
        runner = scope.launch { connectLoop() }
    }

    /** Closes the socket and stops reconnecting; joined channels stay known and rejoin on the next [start]. */
    fun stop() {
        runner?.cancel()
        runner = null
    }

    private suspend fun connectLoop() = coroutineScope {
        var attempt = 0
        while (isActive) {
            val url = try {
                tokenProvider()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (url != null) {
                try {
                    val connection = connector.connect(url)
                    attempt = 0
                    runConnection(connection)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: SocketRefusedException) {
                    runCatching { tokenRefresher() }.onFailure { if (it is CancellationException) throw it }
                } catch (e: Exception) {
                    // Unreachable: wait and try again.
                }
            }
            // 1 s, 2 s, 4 s … up to 30 s between attempts.
            delay(min(1_000L shl min(attempt, 5), 30_000L))
            attempt++
        }
    }

    /**
     * Run one connection to completion: join every known channel, pump frames, and suspend until the
     * socket ends or a heartbeat goes unanswered.
     */
    private suspend fun runConnection(connection: SocketConnection): Unit = coroutineScope {
        val outgoing = Channel<WireFrame>(Channel.UNLIMITED)
        val me = Live(connection, outgoing, this)

        try {
            mutex.withLock {
                live = me
                for (channel in channels.values) {
                    // Each connection restarts the rejoin backoff from its shortest wait.
                    channel.rejoinAttempts = 0
                    sendJoin(me, channel)
                }
            }
            // Set only after every known channel's join is queued.
            _connected.value = true

            val reader = launch {
                try {
                    for (frame in connection.incoming) {
                        when (frame) {
                            is WireFrame.Text -> onText(me, frame.text)
                            is WireFrame.Binary -> onBinary(me, frame.bytes)
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so teardown can still cancel the reader.
                    throw e
                } catch (e: Exception) {
                    // Closed from under us — same as the frame loop ending.
                }
            }
            launch { PhoenixSocketWriteLoop(outgoing, connection, reader) }
            launch { PhoenixSocketHeartbeatLoop(this@PhoenixSocket, reader, me, outgoing) }
            // The pump ends when the reader ends, the writer fails or the heartbeat reports death.
            reader.join()
        } finally {
            // NonCancellable lets teardown take the mutex and close the connection even when the
            // caller was cancelled.
            withContext(NonCancellable) { PhoenixSocketCleanup(this@PhoenixSocket, me, outgoing, connection) }
            // Cancel what is left in this connection's scope: the writer, the heartbeat and any
            // parked rejoin timers (on reconnect all channels re-join at once).
            coroutineContext.cancelChildren()
        }
    }

    /**
     * Joins [topic] (or returns the channel already joined to it), sending [joinPayload] with each join.
     * The join completes in the background: [PhoenixChannel.joined] turns true on the server's ok, and
     * [PhoenixChannel.joinError] carries the reason of a refusal. Messages on the topic go to [onMessage].
     */
    suspend fun join(
        topic: String,
        joinPayload: () -> JsonElement = { JsonObject(emptyMap()) },
        onMessage: suspend (PhoenixMessage) -> Unit,
    ): PhoenixChannel = mutex.withLock {
        channels[topic]?.takeIf { !it.left }?.let { return@withLock it }
        val channel = PhoenixChannel(topic, this, joinPayload, onMessage)
        channels[topic] = channel
        live?.let { sendJoin(it, channel) }
        channel
    }

    /**
     * Sends a binary push of [event] with [data] on [channel] and waits up to [timeoutMillis] for the
     * reply. Null while disconnected or not joined, or when no reply came.
     */
    suspend fun push(channel: PhoenixChannel, event: String, data: ByteArray, timeoutMillis: Long): PhoenixReply? {
        val (connection, reply, pushRef) = mutex.withLock {
            val connection = live ?: return null
            val joinRef = channel.joinRef ?: return null
            if (!channel.joined.value || channels[channel.topic] !== channel) return null
            val pushRef = nextRef()
            val reply = CompletableDeferred<PhoenixReply?>()
            // Registered before sending so that a quick reply always finds it.
            connection.pending[pushRef] = reply
            connection.outgoing.trySend(WireFrame.Binary(PhoenixCodec.encodePush(joinRef, pushRef, channel.topic, event, data)))
            Triple(connection, reply, pushRef)
        }
        val answer = withTimeoutOrNull(timeoutMillis) { PhoenixSocketPushAnswer(reply) }
        if (answer == null) mutex.withLock { connection.pending.remove(pushRef) }
        return answer
    }

    /** Leaves [channel]: it is forgotten, never rejoined, and the server is told when connected. */
    suspend fun leave(channel: PhoenixChannel) = mutex.withLock {
        channel.markLeft()
        if (channels[channel.topic] === channel) channels.remove(channel.topic)
        val connection = live ?: return@withLock
        connection.outgoing.trySend(
            WireFrame.Text(PhoenixCodec.encodeText(channel.joinRef, nextRef(), channel.topic, "phx_leave", JsonObject(emptyMap()))),
        )
        Unit
    }

    // --- internal ---

    private suspend fun onText(live: Live, text: String) {
        // A frame that fails to parse is dropped.
        val frame = PhoenixCodec.decodeText(text) ?: return
        when (frame.event) {
            "phx_reply" -> {
                val deliver = mutex.withLock {
                    // The heartbeat's reply only clears its ref, which is the answer the heartbeat
                    // loop checks for.
                    if (frame.ref != null && frame.ref == live.heartbeatRef) {
                        live.heartbeatRef = null
                        return
                    }
                    live.pending.remove(frame.ref)?.let { waiter ->
                        val body = frame.replyResponse?.toString().orEmpty().encodeToByteArray()
                        return@withLock { waiter.complete(PhoenixReply(frame.replyStatus ?: "error", body)) }
                    }
                    val channel = channels[frame.topic] ?: return
                    // Only the reply to the channel's latest join counts; replies to superseded
                    // joins are ignored.
                    if (frame.ref == null || frame.ref != channel.joinRef) return
                    if (frame.replyStatus == "ok") {
                        channel.rejoinAttempts = 0
                        channel.setJoined(true, null)
                    } else {
                        val reason = ((frame.replyResponse as? JsonObject)?.get("reason") as? JsonPrimitive)?.content
                        // A refused join is not retried on this connection; the next connection tries
                        // again.
                        channel.setJoined(false, reason ?: "error")
                    }
                    return
                }
                deliver()
            }
            "phx_error", "phx_close" -> mutex.withLock {
                val channel = channels[frame.topic] ?: return
                if (frame.joinRef != null && frame.joinRef != channel.joinRef) return
                channel.setJoined(false)
                scheduleRejoin(liveNow = live, channel = channel)
            }
            else -> {
                // Other events go to the topic's channel; an unknown topic is dropped. The channel
                // is looked up under the lock but delivered outside it.
                val channel = mutex.withLock { channels[frame.topic] } ?: return
                channel.onMessage(PhoenixMessage(frame.event, frame.payload.toString().encodeToByteArray(), binary = false))
            }
        }
    }

    private suspend fun onBinary(live: Live, bytes: ByteArray) {
        // A binary frame that fails to decode, or names an unknown topic, is dropped.
        when (val inbound = PhoenixCodec.decode(bytes) ?: return) {
            is PhoenixCodec.Inbound.Push -> {
                val channel = mutex.withLock { channels[inbound.topic] } ?: return
                channel.onMessage(PhoenixMessage(inbound.event, inbound.data, binary = true))
            }
            is PhoenixCodec.Inbound.Reply -> {
                val waiter = mutex.withLock { live.pending.remove(inbound.ref) } ?: return
                waiter.complete(PhoenixReply(inbound.status, inbound.data))
            }
        }
    }

    /**
     * The caller holds the mutex, which also guards ref. Queues the join with a fresh join ref.
     */
    private fun sendJoin(connection: Live, channel: PhoenixChannel) {
        val joinRef = nextRef()
        channel.joinRef = joinRef
        connection.outgoing.trySend(
            WireFrame.Text(PhoenixCodec.encodeText(joinRef, joinRef, channel.topic, "phx_join", channel.joinPayload())),
        )
    }

    /** Linear backoff with up to 50% jitter, capped at 2000ms. The timer runs
     * in the connection's scope and only re-joins if that connection is still
     * live and the channel is still wanted and not joined. */
    private fun scheduleRejoin(liveNow: Live, channel: PhoenixChannel) {
        // A channel that was left or replaced is never rejoined.
        if (channel.left || channels[channel.topic] !== channel) return
        val count = channel.rejoinAttempts
        channel.rejoinAttempts += 1
        // For example, attempt 0 gives base 10 and a wait of 5 to 10ms, and attempt 4 gives base
        // 50 and 25 to 50ms. From attempt 199 on, base stays 2000 and the wait is 1000 to 2000ms.
        val base = min(10L * (count + 1), 2000L)
        val wait = base / 2 + Random.nextLong(base / 2 + 1)
        // Launched in the connection's scope so that teardown cancels a parked timer.
        liveNow.scope.launch {
            delay(wait)
            mutex.withLock {
                // Rechecked after the delay, since a reconnect, leave or join reply may have
                // happened meanwhile.
                if (live === liveNow && !channel.left &&
                    channels[channel.topic] === channel && !channel.joined.value
                ) sendJoin(liveNow, channel)
            }
        }
    }

    /** The caller holds the mutex. The text is base 36, so the 36th reference is "10". */
    internal fun nextRef(): String {
        ref++
        return ref.toString(36)
    }

    companion object {
        /**
         * The socket's websocket URL: [baseUrl]'s scheme as ws/wss, [path] + `/websocket`, the [params]
         * and the serializer version, e.g. `wss://host/api/socket/websocket?token=…&vsn=2.0.0`.
         */
        fun socketUrl(baseUrl: String, path: String, params: Map<String, String>): String {
            val base = baseUrl.trimEnd('/')
                .replaceFirst(Regex("^https://", RegexOption.IGNORE_CASE), "wss://")
                .replaceFirst(Regex("^http://", RegexOption.IGNORE_CASE), "ws://")
            val query = (params + ("vsn" to "2.0.0")).entries.joinToString("&") { (k, v) ->
                "${URLEncoder.encode(k, Charsets.UTF_8)}=${URLEncoder.encode(v, Charsets.UTF_8)}"
            }
            return "$base/${path.trim('/')}/websocket?$query"
        }
    }
}
