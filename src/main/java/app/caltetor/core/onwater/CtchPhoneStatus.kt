package app.caltetor.core.onwater

/** The status codes a [CtchResponse] carries. */
enum class CtchPhoneStatus(val code: Int) {
    OK(0x00),
    REQUEST(0x01),
    OP(0x02),
    NOT_FOUND(0x03),
    BUSY(0x04),
    NO_DISK(0x05),
    DENIED(0x06),
    TOO_LARGE(0x07),
    IO(0x08),
    CRC(0x09),
    INVALID(0x0A),
    ABORTED(0x0B),
    NOT_NOW(0x0C),

    /** any code not listed above */
    UNKNOWN(-1);

    companion object {
        /**
         * Unlisted codes fall back to UNKNOWN. Its -1 never matches a code decoded from one byte.
         */
        fun of(code: Int) = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
