package app.caltetor.core.onwater

/** A 32-bit device id, shown as 8 hex characters. */
@JvmInline
value class CtchDeviceId internal constructor(val value: Long) {

    init {
        // Held in a Long because the full 32-bit range, up to 2^32 - 1, goes past Int.MAX_VALUE.
        require(value in 0L until 4294967296L) { "a device id is 32 bits" }
    }

    /** 8 uppercase hex characters, zero-padded. */
    val hex: String get() = value.toString(16).uppercase().padStart(8, '0')

    override fun toString(): String = hex

    companion object {
        /**
         * Parses a serial of exactly 8 hex characters (after trimming),
         * case-insensitive. Null when the length is wrong or it isn't hex.
         */
        fun parse(serial: String): CtchDeviceId? {
            val hex = serial.trim()
            if (hex.length != 8 || hex.startsWith('-')) return null
            // Eight hex digits top out at FFFFFFFF, which is inside the range checked in init.
            return hex.toLongOrNull(16)?.let(::CtchDeviceId)
        }
    }
}
