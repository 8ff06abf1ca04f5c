/*
 * Reads little-endian integers at given offsets, building wider values from single-byte reads.
 */
package app.caltetor.core.onwater

/** Positional little-endian reads shared by the on-water protocol bodies. */
internal class CtchBytes(private val data: ByteArray) {
    fun u8(i: Int): Int = data[i].toInt() and 0xFF
    fun i8(i: Int): Int = data[i].toInt()
    fun u16(i: Int): Int = u8(i) or (u8(i + 1) shl 8)
    fun u24(i: Int): Int = u16(i) or (u8(i + 2) shl 16)
    fun i32(i: Int): Int = u16(i) or (u16(i + 2) shl 16)
    /**
     * The trailing two bytes hold the checksum of everything before them.
     */
    fun crcOk(): Boolean = CtchTelemetry.crc16(data, data.size - 2) == u16(data.size - 2)
}
