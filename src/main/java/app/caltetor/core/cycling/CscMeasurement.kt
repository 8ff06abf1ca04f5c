package app.caltetor.core.cycling

/**
 * A parsed Cycling Speed and Cadence measurement.
 */
data class CscMeasurement(

    /** Cumulative wheel revolutions and the last wheel event's time. */
    val wheel: Revolutions? = null,

    /** Cumulative crank revolutions and the last crank event's time. */
    val crank: Revolutions? = null,
) {
    companion object {

        /**
         * Reads the BLE Cycling Speed and Cadence measurement layout; null
         * when the bytes are too short. The optional wheel and crank blocks
         * follow one flags byte in a fixed order.
         */
        fun parse(bytes: ByteArray): CscMeasurement? = with(Reader(bytes)) {
            // An empty array fails here and yields null, so a null result always means too few
            // bytes.
            val flags = u8() ?: return null
            var wheel: Revolutions? = null
            var crank: Revolutions? = null
            if (flags and 0x01 != 0) {
                // Revolutions are a u32 and event time a u16. This block must be read first
                // because the crank block's offset depends on it.
                wheel = Revolutions(u32() ?: return null, u16() ?: return null)
            }
            if (flags and 0x02 != 0) {
                // Crank revolutions arrive as only a u16 and are widened to Long to share the
                // Revolutions type.
                crank = Revolutions(
                    (u16() ?: return null).toLong(),
                    u16() ?: return null,
                )
            }
            CscMeasurement(wheel, crank)
        }
    }
}
