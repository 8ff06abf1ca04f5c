/*
 * Decodes the coach's info reply into a BcnInfo, returning null when the payload is too short for
 * its fixed fields or either length-prefixed string.
 */
package app.caltetor.core.onwater

/**
 * The coach's own network identity and settings, sent on request.
 *
 * `keyCheck` is a 32-bit check value, `networkId` a 16-bit id.
 */
data class BcnInfo(
    val version: Int,
    val secure: Boolean,
    val diskMounted: Boolean,
    val maxMessage: Int,
    val deviceId: CtchDeviceId,
    val networkId: Int,
    val keyCheck: Long,
    val coachName: String,
    val firmware: String,
) {
    companion object {
        fun decode(payload: ByteArray): BcnInfo? {
            if (payload.size < 15) return null
            val r = LeReader(payload)
            val nameLen = r.u8(14)
            // The name occupies offsets 15 up to 15+nameLen and the firmware length byte follows,
            // so with nameLen 5 at least 21 bytes are needed.
            if (payload.size < 16 + nameLen) return null
            val fwLen = r.u8(15 + nameLen)
            if (payload.size < 16 + nameLen + fwLen) return null
            // Byte 1 holds both flags: bit 0 is secure and bit 1 is disk mounted.
            return BcnInfo(
                version = r.u8(0),
                secure = r.u8(1) and 0x01 != 0,
                diskMounted = r.u8(1) and 0x02 != 0,
                maxMessage = r.u16(2),
                deviceId = CtchDeviceId(r.u32(4)),
                networkId = r.u16(8),
                keyCheck = r.u32(10),
                coachName = r.text(15, nameLen),
                firmware = r.text(16 + nameLen, fwLen),
            )
        }
    }
}
