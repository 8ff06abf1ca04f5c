package app.caltetor.core.onwater

/**
 * A reply from the coordinator: op, request id, status code and the remaining bytes as payload.
 */
class CtchResponse(
    val op: Int,
    val id: Int,
    val statusCode: Int,
    val payload: ByteArray,
) {
    val status: CtchPhoneStatus get() = CtchPhoneStatus.of(statusCode)

    /** The payload as text, or `null` if it is empty. */
    val reason: String?
        get() = if (payload.isEmpty()) null else payload.decodeToString()

    companion object {
        /** `null` when shorter than three bytes or when the response bit is unset. */
        fun decode(bytes: ByteArray): CtchResponse? {
            // The high bit of the first byte marks a response, and op keeps the low seven bits.
            // The payload may be empty.
            if (bytes.size < 3 || (bytes[0].toInt() and 0x80) == 0) return null
            return CtchResponse(
                op = bytes[0].toInt() and 0x7F,
                id = bytes[1].toInt() and 0xFF,
                statusCode = bytes[2].toInt() and 0xFF,
                payload = bytes.copyOfRange(3, bytes.size),
            )
        }
    }
}
