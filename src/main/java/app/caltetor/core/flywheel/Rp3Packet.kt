package app.caltetor.core.flywheel

/**
 * A pulse frame's payload is N 2-byte big-endian intervals in ticks; zero intervals are skipped.
 */
object Rp3Packet {
    fun intervals(bytes: ByteArray, tickSeconds: Double): List<Double> = buildList {
        // An odd trailing byte is ignored.
        for (i in 0 until bytes.size / 2) {
            val ticks = ((bytes[2 * i].toInt() and 0xFF) shl 8) or (bytes[2 * i + 1].toInt() and 0xFF)
            if (ticks != 0) add(ticks * tickSeconds)
        }
    }

    fun encode(intervals: List<Double>, tickSeconds: Double): ByteArray {
        val out = ArrayList<Byte>()
        for (sec in intervals) {
            // Truncates, then clamps so zero, which intervals() would drop, is never written and
            // large values don't wrap. With the default tick, 0.01 s is 7500 ticks.
            val ticks = (sec / tickSeconds).toLong().coerceIn(1, 0xFFFF).toInt()
            out.add((ticks shr 8).toByte())
            out.add(ticks.toByte())
        }
        return out.toByteArray()
    }
}
