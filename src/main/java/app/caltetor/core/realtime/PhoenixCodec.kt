/*
 * Converts Phoenix Channels messages to and from two wire forms: binary frames with length
 * prefixes, and five-element JSON text arrays. Each binary encoder turns its header strings into
 * UTF-8 and checks them with requireShort. It then writes a kind byte, one length byte per string,
 * the strings in order, and finally the raw data. decodeClientPush reads back what encodePush
 * writes, while decode reads server pushes, replies and broadcasts. Decoders return null on input
 * that is too short or has an unknown kind, and both text functions share one lenient Json
 * instance.
 */
package app.caltetor.core.realtime

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Phoenix Channels frames, binary and JSON text.
 *
 * The binary shapes are:
 *
 * ```
 * client push:  [kind=0][len join_ref][len ref][len topic][len event][join_ref][ref][topic][event][data]
 * server push:  [kind=0][len join_ref][len topic][len event][join_ref][topic][event][data]
 * reply:        [kind=1][len join_ref][len ref][len topic][len status][join_ref][ref][topic][status][data]
 * broadcast:    [kind=2][len topic][len event][topic][event][data]
 * ```
 *
 * Lengths are one unsigned byte, which is why every part must be under 256 bytes.
 */
internal object PhoenixCodec {

    /**
     * These are the kind byte values that open every binary frame; client and server pushes share
     * 0 and differ only in how many length bytes follow.
     */
    private const val PUSH = 0
    private const val REPLY = 1
    private const val BROADCAST = 2

    /**
     * isLenient lets parseToJsonElement accept some input that strict JSON rejects, such as
     * unquoted strings.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    // --- Binary -----------------------------------------------------------------------------

    /** A frame the client sends: `(join_ref, ref, topic, event, data)`. */
    class ClientPush(
        val joinRef: String,
        val ref: String,
        val topic: String,
        val event: String,
        val data: ByteArray,
    )

    /** A frame this type can receive from the server. */
    sealed interface Inbound {
        class Push(val topic: String, val event: String, val data: ByteArray) : Inbound
        class Reply(
            val ref: String,
            val topic: String,
            val status: String,
            val data: ByteArray,
        ) : Inbound
    }

    /**
     * Lengths are UTF-8 byte counts, not character counts. For example, joinRef "1", ref "2",
     * topic "room:a" and event "x" give the header [0,1,1,6,1], then 9 string bytes and then data,
     * for 14 + data.size bytes.
     */
    fun encodePush(joinRef: String, ref: String, topic: String, event: String, data: ByteArray): ByteArray {
        val j = joinRef.encodeToByteArray()
        val r = ref.encodeToByteArray()
        val t = topic.encodeToByteArray()
        val e = event.encodeToByteArray()
        requireShort(j, r, t, e)
        // Sizes from 128 to 255 wrap to negative signed bytes here; the decoders mask with 0xFF to
        // get them back.
        return byteArrayOf(PUSH.toByte(), j.size.toByte(), r.size.toByte(), t.size.toByte(), e.size.toByte()) +
            j + r + t + e + data
    }

    /** A server push: `(join_ref, topic, event, data)`, which carries no `ref`. */
    fun encodeServerPush(joinRef: String, topic: String, event: String, data: ByteArray): ByteArray {
        val j = joinRef.encodeToByteArray()
        val t = topic.encodeToByteArray()
        val e = event.encodeToByteArray()
        requireShort(j, t, e)
        return byteArrayOf(PUSH.toByte(), j.size.toByte(), t.size.toByte(), e.size.toByte()) + j + t + e + data
    }

    /**
     * This uses the client push layout, but with kind 1 and the status in the event slot.
     */
    fun encodeReply(joinRef: String, ref: String, topic: String, status: String, data: ByteArray): ByteArray {
        val j = joinRef.encodeToByteArray()
        val r = ref.encodeToByteArray()
        val t = topic.encodeToByteArray()
        val s = status.encodeToByteArray()
        requireShort(j, r, t, s)
        return byteArrayOf(REPLY.toByte(), j.size.toByte(), r.size.toByte(), t.size.toByte(), s.size.toByte()) +
            j + r + t + s + data
    }

    /** Read back a [ClientPush]. */
    fun decodeClientPush(bytes: ByteArray): ClientPush? {
        // Five bytes is the smallest valid frame: the kind plus four length bytes.
        if (bytes.size < 5 || bytes[0].toInt() != PUSH) return null
        val lengths = (1..4).map { bytes[it].toInt() and 0xFF }
        // This confirms all four strings fit before any slicing. Data may be empty: five bytes
        // with zero lengths decode to four empty strings and empty data.
        if (5 + lengths.sum() > bytes.size) return null

        var cursor = 5
        // map runs in order, so the cursor moves through joinRef, ref, topic and event, and ends
        // at the first data byte.
        val strings = lengths.map { length ->
            val part = bytes.decodeToString(cursor, cursor + length)
            cursor += length
            part
        }
        return ClientPush(strings[0], strings[1], strings[2], strings[3], bytes.copyOfRange(cursor, bytes.size))
    }

    fun decode(bytes: ByteArray): Inbound? {
        if (bytes.isEmpty()) return null
        // Masking makes the kind byte compare as 0–255; PUSH here uses the server shape with three
        // length bytes.
        return when (bytes[0].toInt() and 0xFF) {
            PUSH -> {
                if (bytes.size < 4) return null
                val joinRefLen = bytes[1].toInt() and 0xFF
                val topicLen = bytes[2].toInt() and 0xFF
                val eventLen = bytes[3].toInt() and 0xFF
                // This bounds check keeps decodeToString and copyOfRange within the array for
                // every slice below.
                if (4 + joinRefLen + topicLen + eventLen > bytes.size) return null

                // join_ref is stepped over and not kept; Push carries only the topic, the event
                // and the data.
                var cursor = 4 + joinRefLen // skip join_ref
                val topic = bytes.decodeToString(cursor, cursor + topicLen)
                cursor += topicLen
                val event = bytes.decodeToString(cursor, cursor + eventLen)
                cursor += eventLen
                Inbound.Push(topic, event, bytes.copyOfRange(cursor, bytes.size))
            }

            REPLY -> {
                if (bytes.size < 5) return null
                val joinRefLen = bytes[1].toInt() and 0xFF
                val refLen = bytes[2].toInt() and 0xFF
                val topicLen = bytes[3].toInt() and 0xFF
                val statusLen = bytes[4].toInt() and 0xFF
                if (5 + joinRefLen + refLen + topicLen + statusLen > bytes.size) return null

                // join_ref is skipped here as well, so Reply matches on ref alone.
                var cursor = 5 + joinRefLen // skip join_ref
                val ref = bytes.decodeToString(cursor, cursor + refLen)
                cursor += refLen
                val topic = bytes.decodeToString(cursor, cursor + topicLen)
                cursor += topicLen
                val status = bytes.decodeToString(cursor, cursor + statusLen)
                cursor += statusLen
                Inbound.Reply(ref, topic, status, bytes.copyOfRange(cursor, bytes.size))
            }

            // A broadcast has no join_ref and becomes the same Push type, so callers cannot tell
            // it apart from a server push.
            BROADCAST -> {
                if (bytes.size < 3) return null
                val topicLen = bytes[1].toInt() and 0xFF
                val eventLen = bytes[2].toInt() and 0xFF
                if (3 + topicLen + eventLen > bytes.size) return null
                var cursor = 3
                val topic = bytes.decodeToString(cursor, cursor + topicLen)
                cursor += topicLen
                val event = bytes.decodeToString(cursor, cursor + eventLen)
                cursor += eventLen
                Inbound.Push(topic, event, bytes.copyOfRange(cursor, bytes.size))
            }

            else -> null
        }
    }

    // --- JSON text --------------------------------------------------------------------------

    /** `[join_ref, ref, topic, event, payload]`. */
    fun encodeText(joinRef: String?, ref: String?, topic: String, event: String, payload: JsonElement): String =
        buildJsonArray {
            // JsonPrimitive(null as String?) is JsonNull, so a null joinRef or ref is written as
            // JSON null.
            add(JsonPrimitive(joinRef))
            add(JsonPrimitive(ref))
            add(JsonPrimitive(topic))
            add(JsonPrimitive(event))
            add(payload)
        }.toString()

    /**
     * This holds a decoded text frame. Both getters recompute on every access and return null when
     * the payload is not an object.
     */
    class TextMessage(
        val joinRef: String?,
        val ref: String?,
        val topic: String,
        val event: String,
        val payload: JsonElement,
    ) {
        /** The payload's `status`, when it is a primitive. */
        val replyStatus: String?
            get() = ((payload as? JsonObject)?.get("status") as? JsonPrimitive)?.contentOrNull

        /** The payload's `response`. */
        val replyResponse: JsonElement?
            get() = (payload as? JsonObject)?.get("response")
    }

    /** Decode a Phoenix JSON text frame. Returns `null` if it isn't one. */
    fun decodeText(text: String): TextMessage? {
        // Both a parse failure and a top level that is not an array give null.
        val element = runCatching { json.parseToJsonElement(text) }.getOrNull() as? JsonArray ?: return null
        // Elements past the fifth are ignored.
        if (element.size < 5) return null
        // jsonPrimitive throws when the topic or event is an object or an array, and runCatching
        // turns that into null. The refs use contentOrNull, so JSON null becomes null and a number
        // 3 becomes "3".
        return runCatching {
            TextMessage(
                joinRef = (element[0] as? JsonPrimitive)?.contentOrNull,
                ref = (element[1] as? JsonPrimitive)?.contentOrNull,
                topic = element[2].jsonPrimitive.content,
                event = element[3].jsonPrimitive.content,
                payload = element[4],
            )
        }.getOrNull()
    }

    /** Parse a JSON body. */
    fun parseJson(text: String): JsonElement = json.parseToJsonElement(text)

    /**
     * If any part is 256 bytes or longer, this throws IllegalArgumentException before any frame
     * bytes are built.
     */
    private fun requireShort(vararg parts: ByteArray) {
        require(parts.all { it.size < 256 }) { "Phoenix binary frames carry strings under 256 bytes" }
    }
}
