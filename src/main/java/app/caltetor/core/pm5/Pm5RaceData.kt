/*
 * Decodes raw byte-array replies into typed values. Private helpers read unsigned big-endian
 * fields at fixed offsets, and each parser checks a minimum length first, returning null for a
 * missing or short buffer instead of throwing. Raw counts are scaled into meters or milliseconds
 * as they are read. loggedWorkout is the exception: it reads little-endian fields. The object
 * holds no state, so its parsers can be called in any order.
 */
package app.caltetor.core.pm5

object Pm5RaceData {

    /**
     * Masking drops the sign extension, so a byte 0xFF gives 255 rather than -1.
     */
    private fun u8(b: ByteArray, i: Int): Int = b[i].toInt() and 0xFF
    /**
     * The first byte is the high byte, e.g. 0x01, 0x2C gives 300.
     */
    private fun u16(b: ByteArray, i: Int): Int = (u8(b, i) shl 8) or u8(b, i + 1)
    /**
     * The result is a Long, so values of 2^31 and above stay positive.
     */
    private fun u32(b: ByteArray, i: Int): Long =
        (u8(b, i).toLong() shl 24) or (u8(b, i + 1).toLong() shl 16) or
            (u8(b, i + 2).toLong() shl 8) or u8(b, i + 3).toLong()

    // Values of RaceData.raceState.
    const val RACESTATE_ROWING = 2
    const val RACESTATE_TERMINATE = 6
    const val RACESTATE_END_WORKOUT = 5
    const val RACESTATE_FALSESTART = 7
    // Values of RaceData.startState.
    const val RACESTARTSTATE_ROW = 6
    const val RACESTARTSTATE_FALSESTART = 7
    const val TACH_OK = 0
    const val TACH_DISABLED = 255

    data class RaceData(
        val tickTime: Long,
        val distanceMeters: Double,// /10
        val paceCs: Int,
        val elapsedMs: Long,       // elapsedTime * 10
        val strokeRate: Int,
        val raceState: Int,
        val batteryPercent: Int,
        val strokeState: Int,
        val rowing: Boolean,
        val epmStatus: Int,
        val operationType: Int,
        val startState: Int,
    ) {
        /**
         * Either field can flag it, e.g. raceState 2 with startState 7 still counts as a false
         * start.
         */
        val falseStart: Boolean
            get() = raceState == RACESTATE_FALSESTART || startState == RACESTARTSTATE_FALSESTART
        val finished: Boolean
            get() = raceState == RACESTATE_END_WORKOUT || raceState == RACESTATE_TERMINATE
    }

    fun raceData(b: ByteArray): RaceData? {
        // 22 bytes cover offsets 0 to 21; any bytes beyond them are ignored.
        if (b.size < 22) return null
        // Scaling example: a raw distance of 12345 gives 1234.5 meters, and a raw elapsed time of
        // 500 gives 5000 ms.
        return RaceData(
            tickTime = u32(b, 0),
            distanceMeters = u32(b, 4) / 10.0,
            paceCs = u16(b, 8),
            elapsedMs = u32(b, 10) * 10L,
            strokeRate = u8(b, 14),
            raceState = u8(b, 15),
            batteryPercent = u8(b, 16),
            strokeState = u8(b, 17),
            rowing = u8(b, 18) != 0,
            epmStatus = u8(b, 19),
            operationType = u8(b, 20),
            startState = u8(b, 21),
        )
    }

    data class RaceModeStatus(
        val serial: Long,
        val operationType: Int,
        val raceState: Int,
        val batteryPercent: Int,
        val tachCable: Int?,
    )

    fun raceModeStatus(b: ByteArray): RaceModeStatus? {
        /**
         * Ten bytes are needed to reach the battery at offset 9; bytes 6 to 8 are never read, and
         * tachCable is null unless an eleventh byte exists.
         */
        if (b.size < 10) return null
        return RaceModeStatus(
            serial = u32(b, 0),
            operationType = u8(b, 4),
            raceState = u8(b, 5),
            batteryPercent = u8(b, 9),
            tachCable = if (b.size > 10) u8(b, 10) else null,
        )
    }

    // --- Replies holding one big-endian 32-bit integer. ---
    fun u32Reply(b: ByteArray?): Long? = if (b == null || b.size < 4) null else u32(b, 0)
    /**
     * A raw value of 25 gives 2500 ms.
     */
    fun lastSplitMs(b: ByteArray?): Long? = u32Reply(b)?.let { it * 100L }        // *100
    fun workTimeMs(b: ByteArray?): Long? = u32Reply(b)?.let { it * 10L }          // *10
    fun workDistanceMeters(b: ByteArray?): Double? = u32Reply(b)?.let { it / 10.0 } // /10
    /**
     * The decimal text of the unsigned value, e.g. 0x000001F4 gives "500".
     */
    fun serial(b: ByteArray?): String? = u32Reply(b)?.toString()

    // --- Tick timebase (float) ---
    fun tickTimebase(b: ByteArray?): Float? {
        if (b == null || b.size < 4) return null
        // toInt keeps all 32 bits, and fromBits reads them as an IEEE 754 float.
        val bits = u32(b, 0).toInt()
        return Float.fromBits(bits)
    }

    // --- Log access ---
    data class LogParams(val address: Long, val length: Int)

    fun logParams(b: ByteArray?): LogParams? {
        if (b == null || b.size < 6) return null
        return LogParams(u32(b, 0), u16(b, 4))
    }

    fun logBlock(b: ByteArray?): ByteArray? {
        if (b == null || b.isEmpty()) return null
        // The first byte is the declared length, clamped to what follows it, e.g. [5, a, b] yields
        // [a, b]; a length of 0 yields an empty array, not null.
        val len = minOf(u8(b, 0), b.size - 1)
        return b.copyOfRange(1, 1 + len)
    }

    // First 8 bytes as hex; null when they are all zero.
    fun workoutHash(b: ByteArray?): String? {
        if (b == null || b.size < 8) return null
        val h = b.copyOfRange(0, 8)
        if (h.all { it.toInt() == 0 }) return null
        return hex(h)
    }

    data class LoggedWorkout(val hash: String, val logAddress: Long, val size: Int, val ergModel: Int)

    // A 15-byte record with little-endian fields; the hash bytes are reversed before hex encoding.
    fun loggedWorkout(b: ByteArray): LoggedWorkout? {
        if (b.size < 15) return null
        /**
         * Bytes 8 to 11 hold the address, 12 and 13 the size, and 14 the model, each lowest byte
         * first.
         */
        val hash = hex(b.copyOfRange(0, 8).reversedArray())
        val logAddr = u8(b, 8).toLong() or (u8(b, 9).toLong() shl 8) or
            (u8(b, 10).toLong() shl 16) or (u8(b, 11).toLong() shl 24)
        /**
         * For example, 0x10, 0x02 gives 0x0210, which is 528.
         */
        val size = u8(b, 12) or (u8(b, 13) shl 8)
        return LoggedWorkout(hash, logAddr, size, u8(b, 14))
    }

    private fun hex(bytes: ByteArray): String =
        bytes.joinToString("") { (it.toInt() and 0xFF).toString(16).padStart(2, '0') }.uppercase()
}
