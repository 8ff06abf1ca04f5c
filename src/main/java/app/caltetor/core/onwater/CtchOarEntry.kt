package app.caltetor.core.onwater

/**
 * One oar's worth of a stroke.
 * Holds the expanded physical values (1/100 degree → degrees, mm → metres, 1/10 ms → ms);
 * the parser never hands back raw wire integers. −32768 (the i16 min) and −128 (the i8 min) are the
 * "no value" sentinels. Sample series are parallel arrays #points long.
 */
data class CtchOarEntry(
    val seat: Int,                 // seat index 0..15
    val starboard: Boolean,        // true = starboard oar, false = port oar
    val flags: Int,                // bit0 = default rigging, bit1 = samples missing, bit2 = no reference seat, bit3 = sensor flagged
    val catchDeg: Double,
    val finishDeg: Double,
    val slipDeg: Double,

    val washDeg: Double,
    val effLengthM: Double?,       // null when the length field is 0
    val peakN: Int,
    val peakPosPct: Int,           // percentage through the stroke
    val avgForceN: Int,
    val workJ: Double,
    val powerW: Int,
    val driveMs: Int,
    val catchOffsetMs: Double?,    // null = not set
    val onsetOffsetMs: Double?,    // null = not set
    val finishOffsetMs: Double?,   // null = not set
    val vertMinDeg: Double?,       // null = not set
    val vertMaxDeg: Double?,

    val forceN: List<Int>,         // length = sample count
    val angleDeg: List<Double>,
) {

    /**
     * Each flag is an independent bit, so several of these can be true at once.
     */
    val defaultRigging: Boolean get() = flags and 0x01 != 0

    val samplesMissing: Boolean get() = flags and 0x02 != 0

    val noReferenceSeat: Boolean get() = flags and 0x04 != 0

    val sensorFlagged: Boolean get() = flags and 0x08 != 0

    companion object {
        private const val NO_OFFSET = Short.MIN_VALUE.toInt() // sentinel (i16 min)
        private const val NO_VANGLE = Byte.MIN_VALUE.toInt()  // sentinel (i8 min)

        /**
         * @param points  the stroke's sample count #points (also in the header)
         */

        fun decode(r: LeReader, points: Int): CtchOarEntry {
            // The seat has only four bits, so it can never exceed 15. Bit 4 is the side.
            val seatByte = r.u8(0)                       // bits 0..3 seat, bit 4 starboard
            // Read once so that a zero length becomes null instead of 0.0 m. For example, 2880
            // becomes 2.88 m.
            val rawEffectiveLen = r.u16(10)
            // The force curve starts at byte 32 and the angle curve directly follows it. With 50
            // points, force fills 32..131 and angle fills 132..231, which matches entrySize(50) =
            // 232.
            return CtchOarEntry(
                seat = seatByte and 0x0F,
                starboard = seatByte and 0x10 != 0,
                flags = r.u8(1),
                catchDeg = r.i16(2) / 100.0,
                finishDeg = r.i16(4) / 100.0,
                slipDeg = r.u16(6) / 100.0,
                washDeg = r.u16(8) / 100.0,
                effLengthM = if (rawEffectiveLen == 0) null else rawEffectiveLen / 1000.0,
                peakN = r.u16(12),
                peakPosPct = r.u8(14),
                avgForceN = r.u16(16),
                workJ = r.u16(18) / 10.0,
                powerW = r.u16(20),
                driveMs = r.u16(22),
                catchOffsetMs = decodeOffset(r, 24),
                onsetOffsetMs = decodeOffset(r, 26),
                finishOffsetMs = decodeOffset(r, 28),
                vertMinDeg = decodeVangle(r, 30),
                vertMaxDeg = decodeVangle(r, 31),
                forceN = (0 until points).map { r.i16(32 + it * 2) },
                angleDeg = (0 until points).map { r.i16(32 + points * 2 + it * 2) / 100.0 },
            )
        }

        /** i16 offset column in 1/10 ms; −32768 (0x8000) = not set → null. */
        private fun decodeOffset(r: LeReader, at: Int): Double? {
            val v = r.i16(at)
            // The sentinel test uses the raw integer before scaling. For example, 125 becomes 12.5
            // ms.
            return if (v == NO_OFFSET) null else v / 10.0
        }

        /** Per-oar i8 vertical-angle column in half degrees; Byte.MIN_VALUE (0x80) = not set → null. */
        private fun decodeVangle(r: LeReader, at: Int): Double? {
            val v = r.i8(at)
            // Half-degree units, so −7 becomes −3.5°.
            return if (v == NO_VANGLE) null else v / 2.0
        }
    }
}
