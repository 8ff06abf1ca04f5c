package app.caltetor.core.realtime

import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The Phoenix channel multiplexer: heartbeat keep-alive, join/reply
 * correlation, binary pushes, and rejoin-on-reconnect.
 *
 * Owns no transport: it drives a [SocketConnector], so connection retry and
 * lifecycle are the caller's concern. A dead [SocketConnection] ends
 * [connect] normally — callers treat that as a reconnect trigger.
 */
class PhoenixSocket(private val connector: SocketConnector) {
    private val mutex = Mutex()
    private val channels = mutableMapOf<String, PhoenixChannel>()
    /**
     * Guarded by mutex and never reset, so references stay distinct across reconnects.
     */
    private var ref = 0
    private var live: Live? = null

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected

    /** One connection's outgoing queue, its scope and the replies awaited on it. */
    private class Live(
        val connection: SocketConnection,
        val outgoing: Channel<WireFrame>,
        val scope: CoroutineScope,
    ) {
        /** Replies awaited on this connection, by correlation. */
        val pending = HashMap<String, CompletableDeferred<Unit>>()
    }

    /**
     * Run one connection to completion: connect, join every known channel,
     * pump frames, and suspend until any of them ends. Returns normally when
     * the socket dies; throws [SocketRefusedException] when refused.
     *
     * Concurrent calls are not supported.
     */
    suspend fun connect(url: String) {
        val connection = connector.connect(url)
        runConnection(connection)
    }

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
            launch {
                for (frame in outgoing) {
                    try {
                        connection.send(frame)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A failed send cancels the reader, which ends reader.join and so the
                        // whole connection.
                        reader.cancel()
                        connection.close()
                        break
                    }
                }
            }
            launch {
                try {
                    heartbeat(me, outgoing)
                } finally {
                    // Whether it returns on a missed heartbeat or is cancelled, the reader is
                    // cancelled too.
                    reader.cancel()
                }
            }
            // The pump ends when the reader ends or the heartbeat reports death.
            reader.join()
        } finally {
            // NonCancellable lets teardown take the mutex and close the connection even when the
            // caller was cancelled.
            withContext(NonCancellable) {
                _connected.value = false
                mutex.withLock {
                    // Only the connection still installed clears live and the joined flags.
                    if (live === me) {
                        live = null
                        for (channel in channels.values) channel.joined.value = false
                    }
                    // Waiters on a dead connection are cancelled rather than left hanging.
                    for (waiter in me.pending.values) waiter.cancel()
                    me.pending.clear()
                }
                // Closing the queue makes sendJoin return null and ends the writer's loop.
                outgoing.close()
                try {
                    connection.close()
                } catch (e: Exception) {
                    // The peer may already be gone — the connection closes
                    // either way, and teardown must never throw.
                }
            }
            // Cancel what is left in this connection's scope: the writer, the
            // heartbeat and any parked rejoin timers (on reconnect all
            // channels re-join at once).
            coroutineContext.cancelChildren()
        }
    }

    /** Joins the topic, returning the phx_reply payload. Throws
     * [JoinRejectedException] on `status: error`. The join reply itself
     * travels through the frame pump, so a caller must keep a [connect]
     * pump running elsewhere. While disconnected it suspends until the next
     * [connect] joins the topic. */
    suspend fun join(topic: String): JsonObject {
        val channel = mutex.withLock {
            channels.getOrPut(topic) { PhoenixChannel(topic) }
        }
        val correlation = mutex.withLock {
            // With no live connection, or a queue that refuses the join, this waits until a later
            // connect re-joins the topic; the reply that sets joined also queues the payload.
            channel.lastCorrelation = sendJoin(live ?: return@withLock null, channel)
            channel.lastCorrelation
        } ?: channel.joined.first { it }
        // A rejected join closes payloads with JoinRejectedException, which receive rethrows to
        // the caller.
        return try {
            channel.payloads.receive()
        } catch (e: ClosedReceiveChannelException) {
            // Withdraw our correlation so that a late reply finds nothing,
            // then wait for the rejoin.
            mutex.withLock {
                // Cleared only if no newer join has replaced this correlation.
                if (channel.lastCorrelation == correlation) channel.lastCorrelation = null
            }
            channel.joined.first { it }
            channel.payloads.receive()
        }
    }

    /** Sends a binary push on [topic], fire-and-forget. Dropped while
     * disconnected. */
    suspend fun push(topic: String, bytes: ByteArray) = mutex.withLock {
        // Dropped with no live connection. The queue is unlimited, so send does not wait for the
        // writer.
        val connection = live ?: return@withLock
        connection.outgoing.send(WireFrame.Binary(frameBinary(topic, bytes)))
    }

    /** Sends a `user_view_change` text push, fire-and-forget. Dropped while
     * disconnected. */
    suspend fun sendViewChange(topic: String, view: JsonObject) = mutex.withLock {
        val connection = live ?: return@withLock
        val ref = newRef()
        connection.outgoing.send(
            WireFrame.Text(
                Json.encodeToString(TextFrame(
                    ref = ref, topic = topic, event = "user_view_change",
                    payload = buildJsonObject { put("view", view) },
                ))
            )
        )
    }

    // --- internal ---

    private suspend fun onText(live: Live, text: String) {
        // A frame that fails to parse is dropped. Missing fields fall back to an empty event, an
        // empty payload and a null ref.
        val frame = runCatching {
            val obj = phoenixJson.parseToJsonElement(text).jsonObject
            TextFrame(
                event = obj["event"]?.jsonPrimitive?.content ?: "",
                payload = obj["payload"]?.let { it as? JsonObject } ?: JsonObject(emptyMap()),
                ref = obj["ref"]?.let { if (it is JsonNull) null else it.jsonPrimitive.content },
                topic = obj["topic"]?.jsonPrimitive?.content,
            )
        }.getOrElse { return }

        when (frame.event) {
            PhoenixEvents.REPLY -> {
                val correlation = frame.ref
                mutex.withLock {
                    // Heartbeat replies are matched here, and removing the entry is the answer the
                    // heartbeat checks for. Returning from inside withLock still releases the
                    // lock.
                    live.pending.remove(correlation)?.let { return }
                    val channel = frame.topic?.let { channels[it] } ?: return
                    // Only the reply to the channel's latest join counts; replies to superseded
                    // joins are ignored.
                    if (channel.lastCorrelation == correlation) {
                        channel.lastCorrelation = null
                        if (frame.payload["status"]?.jsonPrimitive?.content == "ok") {
                            channel.joined.value = true
                            // trySend never suspends.
                            channel.payloads.trySend(frame.payload["response"] as? JsonObject ?: JsonObject(emptyMap()))
                        } else {
                            channel.joined.value = false
                            channel.payloads.close(JoinRejectedException(
                                frame.payload["response"]?.jsonObject?.get("reason")
                                    ?.jsonPrimitive?.content ?: "error"
                            ))
                            // Removing the rejected channel makes a later join start afresh and
                            // stops its parked rejoin timers from sending.
                            channels.remove(frame.topic)
                        }
                    }
                }
            }
            PhoenixEvents.CLOSE -> {
                mutex.withLock {
                    val channel = frame.topic?.let { channels[it] } ?: return
                    channel.joined.value = false
                    // Listeners on closeEvents are told first, then a rejoin is scheduled.
                    channel.closeEvents.trySend(JsonObject(emptyMap()))
                    scheduleRejoin(liveNow = live, channel = channel)
                }
            }
            PhoenixEvents.ERROR -> {
                mutex.withLock {
                    val channel = frame.topic?.let { channels[it] } ?: return
                    channel.joined.value = false
                    scheduleRejoin(liveNow = live, channel = channel)
                }
            }
            else -> {
                // Other events go to the topic's channel; an unknown topic is
                // dropped. trySend never suspends — see [PhoenixChannel.events].
                val topic = frame.topic ?: return
                // The channel is looked up under the lock but delivered outside it.
                mutex.withLock { channels[topic] }?.events?.trySend(frame)
            }
        }
    }

    private suspend fun onBinary(live: Live, bytes: ByteArray) {
        // A binary frame that fails to decode, or names an unknown topic, is dropped.
        val body = DefaultBinary.decode(bytes) ?: return
        mutex.withLock {
            val channel = channels[body.topic] ?: return
            // A push may carry multiple correlations.
            val correlations = body.metadata.replace("-", ", ").split(", ")
            var reply: WireFrame.Text? = null
            for (correlation in correlations) {
                // Only the first correlation with a pending waiter counts. Every other waiter on
                // this connection is then cancelled, so a heartbeat in flight reads as answered.
                val waiter = live.pending.remove(correlation) ?: continue
                if (body.event == PhoenixEvents.DUS_FAILURE) {
                    reply = WireFrame.Text(
                        Json.encodeToString(TextFrame(
                            ref = correlation, topic = channel.topic, event = "phx_reply",
                            payload = buildJsonObject {
                                put("status", JsonPrimitive("error"))
                                put("response", JsonObject(emptyMap()))
                            },
                        ))
                    )
                }
                for (failure in live.pending.values) failure.cancel()
                live.pending.clear()
                break
            }
            // Queued after the scan; trySend fails only once the queue is closed.
            reply?.let { live.outgoing.trySend(it) }
        }
    }

    /** Sends a heartbeat, waits one interval and returns once a heartbeat
     * went unanswered. */
    private suspend fun heartbeat(connection: Live, outgoing: Channel<WireFrame>) {
        while (true) {
            val correlation = mutex.withLock {
                // Registered before sending so that a quick reply always finds it.
                newRef().also { connection.pending[it] = CompletableDeferred() }
            }
            outgoing.trySend(
                WireFrame.Text(
                    Json.encodeToString(TextFrame(
                        ref = correlation, topic = "phoenix", event = "heartbeat",
                        payload = JsonObject(emptyMap()),
                    ))
                )
            )
            // Phoenix's default heartbeat interval.
            delay(30_000L)
            // A reply removes the entry, so finding it still there means the heartbeat went
            // unanswered and the connection is treated as dead.
            if (mutex.withLock { connection.pending.remove(correlation) } != null) return
        }
    }

    /**
     * The caller holds the mutex, which also guards ref. Returns null when the outgoing queue is
     * already closed.
     */
    private fun sendJoin(connection: Live, channel: PhoenixChannel): String? {
        val correlation = newRef()
        val joined = connection.outgoing.trySend(
            WireFrame.Text(
                Json.encodeToString(TextFrame(
                    ref = correlation, topic = channel.topic, event = "phx_join",
                    payload = channel.joinPayload,
                ))
            )
        ).isSuccess
        return if (joined) correlation else null
    }

    /** Linear backoff with up to 50% jitter, capped at 2000ms. The timer runs
     * in the connection's scope and only re-joins if that connection is still
     * live and the channel is still wanted and not joined. */
    private fun scheduleRejoin(liveNow: Live, channel: PhoenixChannel) {
        // A channel that was left, rejected or replaced is never rejoined.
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
                // Rechecked after the delay, since a reconnect, leave, rejection or join reply may
                // have happened meanwhile.
                if (live === liveNow && !channel.left &&
                    channels[channel.topic] === channel && !channel.joined.value
                ) sendJoin(liveNow, channel)
            }
        }
    }

    private fun newRef(): String {
        // The text is base 36, so the 36th reference is "10".
        ref++
        return ref.toString(36)
    }
}
