/*
 * The Phoenix socket side of the Caltetor API stand-in (/api/socket/websocket, serializer 2.0.0):
 * heartbeats, joins and leaves of topics, binary pushes from the client with their replies, and
 * binary server pushes to the sockets joined to a topic. What a push on a topic does is the
 * business of the handler a test or a later stand-in part registers for the topic's prefix; a push
 * no handler takes is answered with an "error" reply. Live frames a test feeds in ([feed]) are kept
 * per topic, relayed to the sockets joined to it, and sent again to each later join of the topic.
 * What a join itself gets (the current state of what the topic shows) is the business of the join
 * handler registered for the topic's prefix ([onJoin]).
 */
package app.caltetor.stubs.api

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes
import io.ktor.websocket.readText
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class PhoenixHub internal constructor(private val api: CaltetorApiStandIn) {
    /** A client push as received. */
    class Push(val userId: String, val topic: String, val event: String, val data: ByteArray)

    /** Answers a push: the reply's status and data. */
    fun interface Handler {
        suspend fun push(user: CaltetorApiStandIn.User, topic: String, event: String, data: ByteArray): Pair<String, ByteArray>
    }

    private class Member(val session: DefaultWebSocketServerSession, val user: CaltetorApiStandIn.User) {
        /** Joined topics with their join refs. */
        val topics = ConcurrentHashMap<String, String>()
    }

    private val members = CopyOnWriteArrayList<Member>()
    val pushes = CopyOnWriteArrayList<Push>()
    /** Topics joined, as "userId topic", in order. */
    val joins = CopyOnWriteArrayList<String>()
    private val handlers = ConcurrentHashMap<String, Handler>()
    private val joinHandlers = ConcurrentHashMap<String, (CaltetorApiStandIn.User, String) -> List<Pair<String, ByteArray>>>()

    /** A live frame fed to a topic, with when it came. */
    class Fed(val topic: String, val event: String, val data: ByteArray, val atMs: Long)

    /** Frames fed, in order. */
    val fed = CopyOnWriteArrayList<Fed>()

    /** Keeps [data] as a frame of [topic] and relays it to the sockets joined to the topic. */
    suspend fun feed(topic: String, event: String, data: ByteArray) {
        fed += Fed(topic, event, data, System.currentTimeMillis())
        broadcast(topic, event, data)
    }

    /** Lets [handler] answer pushes on topics starting with [topicPrefix]. */
    fun handle(topicPrefix: String, handler: Handler) {
        handlers[topicPrefix] = handler
    }

    /** Lets [pushes] say what a join of a topic starting with [topicPrefix] gets: events with their data. */
    fun onJoin(topicPrefix: String, pushes: (CaltetorApiStandIn.User, String) -> List<Pair<String, ByteArray>>) {
        joinHandlers[topicPrefix] = pushes
    }

    /** Sends [event] with [data] as a binary push to every socket joined to [topic]. */
    suspend fun broadcast(topic: String, event: String, data: ByteArray) {
        for (member in members) {
            val joinRef = member.topics[topic] ?: continue
            runCatching { member.session.send(Frame.Binary(true, serverPush(joinRef, topic, event, data))) }
        }
    }

    internal suspend fun serve(session: DefaultWebSocketServerSession, user: CaltetorApiStandIn.User) {
        val member = Member(session, user)
        members += member
        try {
            for (frame in session.incoming) {
                when (frame) {
                    is Frame.Text -> onText(member, frame.readText())
                    is Frame.Binary -> onBinary(member, frame.readBytes())
                    else -> Unit
                }
            }
        } finally {
            members -= member
        }
    }

    private suspend fun onText(member: Member, text: String) {
        val parts = runCatching { Json.parseToJsonElement(text) as JsonArray }.getOrNull() ?: return
        if (parts.size < 5) return
        val joinRef = (parts[0] as? JsonPrimitive)?.contentOrNull
        val ref = (parts[1] as? JsonPrimitive)?.contentOrNull
        val topic = parts[2].jsonPrimitive.content
        when (parts[3].jsonPrimitive.content) {
            "heartbeat" -> reply(member, null, ref, topic, "ok")
            "phx_join" -> {
                member.topics[topic] = joinRef ?: ref.orEmpty()
                joins += "${member.user.id} $topic"
                reply(member, joinRef, ref, topic, "ok")
                val joined = member.topics[topic]!!
                fed.filter { it.topic == topic }.forEach { member.session.send(Frame.Binary(true, serverPush(joined, topic, it.event, it.data))) }
                joinHandlers.entries.firstOrNull { topic.startsWith(it.key) }?.value?.invoke(member.user, topic).orEmpty()
                    .forEach { (event, data) -> member.session.send(Frame.Binary(true, serverPush(joined, topic, event, data))) }
            }
            "phx_leave" -> {
                member.topics.remove(topic)
                reply(member, joinRef, ref, topic, "ok")
            }
        }
    }

    private suspend fun onBinary(member: Member, bytes: ByteArray) {
        // client push: [0][len join_ref][len ref][len topic][len event] join_ref ref topic event data
        if (bytes.size < 5 || bytes[0].toInt() != 0) return
        val lengths = (1..4).map { bytes[it].toInt() and 0xFF }
        var at = 5
        val strings = lengths.map { n -> bytes.decodeToString(at, at + n).also { at += n } }
        val (joinRef, ref, topic, event) = strings
        val data = bytes.copyOfRange(at, bytes.size)
        pushes += Push(member.user.id, topic, event, data)
        val (status, answer) = if (member.topics[topic] == null) {
            "error" to ByteArray(0)
        } else {
            handlers.entries.firstOrNull { topic.startsWith(it.key) }?.value?.push(member.user, topic, event, data)
                ?: ("error" to ByteArray(0))
        }
        member.session.send(Frame.Binary(true, binaryReply(joinRef, ref, topic, status, answer)))
    }

    private suspend fun reply(member: Member, joinRef: String?, ref: String?, topic: String, status: String) {
        val frame = buildJsonArray {
            add(joinRef?.let(::JsonPrimitive) ?: JsonNull)
            add(ref?.let(::JsonPrimitive) ?: JsonNull)
            add(JsonPrimitive(topic))
            add(JsonPrimitive("phx_reply"))
            add(buildJsonObject {
                put("status", status)
                put("response", JsonObject(emptyMap()) as JsonElement)
            })
        }
        member.session.send(Frame.Text(frame.toString()))
    }

    private fun serverPush(joinRef: String, topic: String, event: String, data: ByteArray): ByteArray {
        val j = joinRef.encodeToByteArray()
        val t = topic.encodeToByteArray()
        val e = event.encodeToByteArray()
        return byteArrayOf(0, j.size.toByte(), t.size.toByte(), e.size.toByte()) + j + t + e + data
    }

    private fun binaryReply(joinRef: String, ref: String, topic: String, status: String, data: ByteArray): ByteArray {
        val j = joinRef.encodeToByteArray()
        val r = ref.encodeToByteArray()
        val t = topic.encodeToByteArray()
        val s = status.encodeToByteArray()
        return byteArrayOf(1, j.size.toByte(), r.size.toByte(), t.size.toByte(), s.size.toByte()) + j + r + t + s + data
    }
}
