package app.caltetor.core.onwater

/** A network lifecycle event's type. Codes not listed here map to [UNKNOWN]. */
enum class BcnNetType(val code: Int) {
    JOIN_REQ(0x01),
    JOINED(0x02),
    REFUSED(0x03),
    LOST(0x04),
    BACK(0x05),
    ACKED(0x06),
    CMD_FAILED(0x07),
    RACE_START(0x08),
    FINISHED(0x09),
    LEFT(0x0A),
    SHIFT(0x0B),
    STANDINGS(0x0C),
    UNKNOWN(-1);

    companion object {
        /**
         * Any code not listed yields UNKNOWN instead of throwing, so new event codes never break
         * decoding.
         */
        fun of(code: Int) = entries.find { it.code == code } ?: UNKNOWN
    }
}
