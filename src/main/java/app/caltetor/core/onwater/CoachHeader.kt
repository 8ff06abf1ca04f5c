/*
 * Holds the six-byte packet header: sequence, type, source and destination bytes and a 16-bit
 * network id, which write emits in that order.
 */
package app.caltetor.core.onwater

data class CoachHeader(
    val sequence: Int,
    val type: Int,
    val source: Int,
    val destination: Int,
    val networkId: Int,
) {
    internal fun write(w: LeWriter): LeWriter =
        w.u8(sequence).u8(type).u8(source).u8(destination).u16(networkId)

    companion object {
        const val SIZE = 6
        const val COACH = 0
        const val UNPAIRED = 0xFE
        const val ALL = 0xFF

        fun decode(bytes: ByteArray): CoachHeader? {
            // Needs room for the header plus CRC and a matching CRC, else null.
            if (bytes.size < SIZE + 2 || !CoachPacket.crcOk(bytes)) return null
            val r = LeReader(bytes)
            return CoachHeader(r.u8(0), r.u8(1), r.u8(2), r.u8(3), r.u16(4))
        }
    }
}
