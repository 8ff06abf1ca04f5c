/*
 * Defines the packet type codes, the 64-byte size limit and the trailing CRC16 that seal appends
 * and crcOk verifies; open accepts only bytes of an exact size whose CRC holds and whose header
 * type matches.
 */
package app.caltetor.core.onwater

object CoachPacket {

    const val MAX = 64

    const val BEACON = 0x01
    const val TELEMETRY = 0x02
    const val CMD_WORKOUT = 0x03
    const val CMD_RACE = 0x04
    const val RACE_DATA = 0x05
    const val PAIR_REQ = 0x07
    const val PAIR_RSP = 0x08
    const val HEARTBEAT = 0x09
    const val LEAVE = 0x0B
    const val WORKOUT_DEF = 0x0C
    const val FINISH = 0x0D
    const val STANDINGS = 0x0E
    const val CREW = 0x0F
    const val OARCURVE = 0x10
    const val CMD_OARVIEW = 0x11

    // The last two bytes carry a little-endian CRC16 over the rest
    internal fun crcOk(b: ByteArray): Boolean = b.size >= 2 &&
        CtchTelemetry.crc16(b, b.size - 2) == LeReader(b).u16(b.size - 2)

    internal fun seal(body: ByteArray): ByteArray {
        val crc = CtchTelemetry.crc16(body, body.size)
        // The CRC goes low byte first, matching the little-endian read in crcOk.
        return body + byteArrayOf(crc.toByte(), (crc shr 8).toByte())
    }

    internal fun open(bytes: ByteArray, type: Int, size: Int): CoachHeader? {
        if (bytes.size != size) return null
        return CoachHeader.decode(bytes)?.takeIf { it.type == type }
    }
}
