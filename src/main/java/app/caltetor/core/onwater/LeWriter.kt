/*
 * Builds a byte array by appending little-endian values, with each call returning the writer for
 * chaining.
 */
package app.caltetor.core.onwater

// Escrita little-endian acumulada em memória.
class LeWriter {
    private val out = ArrayList<Byte>()
    /**
     * Keeps only the low 8 bits of v.
     */
    fun u8(v: Int) = apply { out.add(v.toByte()) }
    fun u16(v: Int) = apply { u8(v); u8(v shr 8) }
    fun u32(v: Long) = apply { u16((v and 0xFFFF).toInt()); u16(((v shr 16) and 0xFFFF).toInt()) }
    fun i64(v: Long) = apply { u32(v and 0xFFFFFFFFL); u32((v ushr 32) and 0xFFFFFFFFL) }
    fun bytes(v: ByteArray) = apply { v.forEach { out.add(it) } }
    fun toByteArray(): ByteArray = out.toByteArray()
}
