package app.caltetor.core.onwater

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Reads the rower ownership tags carried by traces and summary JSON and
 * classifies a session's owner.
 */
object CtchLogbook {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The `rower` id (lowercase hex) recorded in a trace's `rower` meta entry,
     * or null when absent or blank.
     */
    fun rower(trace: Trace): String? = normalise(trace.meta("rower"))

    /**
     * The `rower` id written into a summary JSON. A missing key, a JSON
     * `null` or a non-string value reads as untagged.
     */
    fun rowerFromSummary(summaryJson: String): String? {
        // Malformed JSON, or a top level that is not an object, throws instead of returning null.
        val el = json.parseToJsonElement(summaryJson).jsonObject["rower"] ?: return null
        if (el is JsonNull) return null
        // Numbers and booleans read as untagged.
        val content = (el as? JsonPrimitive)?.takeIf { it.isString }?.content
        return normalise(content)
    }

    /**
     * Whose session a tagged log belongs to. The summary rower wins over the
     * trace rower; it is compared against the lowercase hex of [myToken].
     */
    fun owner(summaryRower: String?, traceRower: String?, myToken: ByteArray?): CtchSessionOwner {
        val rower = summaryRower ?: traceRower ?: return CtchSessionOwner.UNTAGGED
        // A null or empty token never equals a normalised rower, so any tagged log is OTHER.
        val mine = myToken?.takeIf { it.isNotEmpty() }?.let(ByteArray::toLowerHex)
        return if (rower == mine) CtchSessionOwner.MINE else CtchSessionOwner.OTHER
    }

    /** Trimmed, lowercase hex; blank/absent → null (untagged). */
    private fun normalise(hex: String?): String? = hex?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
}
