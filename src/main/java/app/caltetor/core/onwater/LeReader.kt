/*
 * Reads little-endian integers, byte ranges and UTF-8 text at offsets measured from a base index
 * into a shared byte array.
 */
package app.caltetor.core.onwater

// Leitura little-endian a partir de um deslocamento base no array.
class LeReader(private val b: ByteArray, private val base: Int = 0) {
    val size get() = b.size - base
    fun u8(i: Int): Int = 0xFF and b[base + i].toInt()
    fun i8(i: Int): Int = b[base + i].toInt()
    fun u16(i: Int): Int = u8(i) or (u8(i + 1) shl 8)
    /**
     * Sign-extends through Short, so 0xFFFF becomes -1.
     */
    fun i16(i: Int): Int = u16(i).toShort().toInt()
    fun u32(i: Int): Long = u16(i).toLong() or (u16(i + 2).toLong() shl 16)
    /**
     * u32 never sign-extends, so the high half lands intact.
     */
    fun i64(i: Int): Long = u32(i) or (u32(i + 4) shl 32)
    fun bytes(from: Int, to: Int): ByteArray = b.copyOfRange(base + from, base + to)
    fun text(from: Int, length: Int): String = b.decodeToString(base + from, base + from + length)
}
