/*
 * Turns a fixed-layout binary status record into a CtchStatus value: decode checks the length and
 * version byte, reads each field at a fixed offset through LeReader, and splits byte 1 into eight
 * flags. A short buffer or another version yields null rather than an exception.
 */
package app.caltetor.core.onwater

data class CtchStatus(
    val version: Int,                // VERSION
    val diskMounted: Boolean,        // st&1
    val diskOnUsb: Boolean,          // st&2
    val recording: Boolean,          // st&4
    val utcKnown: Boolean,           // st&8
    val utcFromGnss: Boolean,        // st&0x10
    val trusted: Boolean,            // st&0x20
    val keySet: Boolean,             // st&0x40
    val tokenSet: Boolean,           // st&0x80
    val maxPayload: Int,
    val freeMb: Long,
    val totalMb: Long,
    val utcMs: Long?,                // null if the raw value is 0
    val uptimeS: Long,
    val deviceId: CtchDeviceId,
    val oarlocks: Boolean,           // byte 28, bit 0
) {
    companion object {
        const val VERSION = 2
        const val SIZE = 29
        fun decode(b: ByteArray): CtchStatus? {
            // Longer buffers are accepted, and bytes past offset 28 are ignored.
            if (b.size < SIZE) return null
            val r = LeReader(b)
            val v = r.u8(0)
            if (v != 2) return null
            // Byte 1 is a bit set; for example, 0x0C sets only recording and utcKnown.
            val st = r.u8(1)
            // The time spans offsets 12 to 19, so uptime starts at 20; a raw 0 becomes a null
            // utcMs.
            val utcRaw = r.i64(12)
            return CtchStatus(
                version = v,
                diskMounted = st and 1 != 0,
                diskOnUsb = st and 2 != 0,
                recording = st and 4 != 0,
                utcKnown = st and 8 != 0,
                utcFromGnss = st and 0x10 != 0,
                trusted = st and 0x20 != 0,
                keySet = st and 0x40 != 0,
                tokenSet = st and 0x80 != 0,
                maxPayload = r.u16(2),
                freeMb = r.u32(4),
                totalMb = r.u32(8),
                utcMs = if (utcRaw != 0L) utcRaw else null,
                uptimeS = r.u32(20),
                deviceId = CtchDeviceId(r.u32(24)),
                oarlocks = (r.u8(28) and 1) != 0,
            )
        }
    }
}
