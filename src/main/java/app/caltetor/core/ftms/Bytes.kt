package app.caltetor.core.ftms

/**
 * Bounds-checked LITTLE-ENDIAN reader for FTMS notifications. It never reads past the end of the buffer —
 * out-of-range reads return null instead of throwing — so a truncated or malformed notification degrades to
 * "field absent" rather than crashing the parse.
 */
class Bytes(private val buffer: ByteArray, var at: Int = 0) {
    fun u8(): Int? {
        // Each bounds check runs before reading, so a failed read leaves the cursor where it was.
        if (at + 1 > buffer.size) return null
        return buffer[at++].toInt() and 0xFF
    }

    fun u16(): Int? {
        if (at + 2 > buffer.size) return null
        val v = (buffer[at].toInt() and 0xFF) or ((buffer[at + 1].toInt() and 0xFF) shl 8)
        at += 2
        return v
    }

    fun s16(): Int? {
        val u = u16() ?: return null
        // Reinterprets the unsigned value as two's complement, e.g. bytes FE FF give 0xFFFE, which
        // becomes -2.
        return if (u >= 0x8000) u - 0x10000 else u
    }

    fun u24(): Int? {
        if (at + 3 > buffer.size) return null
        val v = (buffer[at].toInt() and 0xFF) or
            ((buffer[at + 1].toInt() and 0xFF) shl 8) or
            ((buffer[at + 2].toInt() and 0xFF) shl 16)
        at += 3
        return v
    }

    fun u32(): Long? {
        if (at + 4 > buffer.size) return null
        var v = 0L
        // Builds the value in a Long so readings at or above 2^31 stay positive.
        for (i in 0 until 4) v = v or ((buffer[at + i].toLong() and 0xFF) shl (8 * i))
        at += 4
        return v
    }
}
