/*
 * Reads little-endian integers in order and moves `at` forward only when the read succeeds. When
 * too few bytes remain, a read returns null and leaves `at` unchanged.
 */
package app.caltetor.core.cycling

/** Little-endian sequential reader over a byte payload. */
class Reader(private val b: ByteArray, var at: Int = 0) {
    fun u8(): Int? =
        if (at + 1 <= b.size) b[at].toInt().and(0xFF).also { at++ } else null

    fun u16(): Int? {
        if (at + 2 > b.size) return null
        // For example, bytes 0x34 and 0x12 give 0x1234.
        val value = b[at].toInt().and(0xFF) or (b[at + 1].toInt().and(0xFF) shl 8)
        at += 2
        return value
    }

    /**
     * For example, 0xFFFF becomes -1.
     */
    fun s16(): Int? = u16()?.let { if (it >= 0x8000) it - 0x10000 else it }

    fun u32(): Long? {
        if (at + 4 > b.size) return null
        var value = 0L
        for (i in 0 until 4) value = value or (b[at + i].toLong().and(0xFF) shl (i * 8))
        at += 4
        return value
    }

    fun skip(n: Int): Unit? = if (at + n <= b.size) Unit.also { at += n } else null
}
