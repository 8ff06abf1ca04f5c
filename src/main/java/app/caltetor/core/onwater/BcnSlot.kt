package app.caltetor.core.onwater

/**
 * One slot entry decoded from a slot list payload.
 * [heardSecondsAgo] is null when the wire byte holds the 0xFF sentinel.
 */
data class BcnSlot(
    val slot: Int,
    val deviceId: CtchDeviceId,
    val signalLost: Boolean,
    val workoutAckPending: Boolean,
    val racing: Boolean,
    val rssi: Int,
    val batteryPercent: Int,
    val heardSecondsAgo: Int?,
) {
    companion object {
        /**
         * Bytes per entry: slot, 4-byte device id, flags, signed 2-byte rssi, battery,
         * seconds-ago.
         */
        private const val ENTRY = 10

        /** Decode a count-prefixed list of slot entries; null if empty or too short. */
        fun decodeAll(payload: ByteArray): List<BcnSlot>? {
            // The count read below needs at least one byte.
            if (payload.isEmpty()) return null
            val r = LeReader(payload)
            val n = r.u8(0)
            // Two entries need 1 + 2*10 = 21 bytes. Extra trailing bytes are ignored, and a zero
            // count gives an empty list rather than null.
            if (payload.size < 1 + n * ENTRY) return null
            return List(n) { i ->
                // Entries start after the count byte, so field offsets are shifted by one.
                val o = i * ENTRY
                val flags = r.u8(o + 6)
                val hs = r.u8(o + 10)
                BcnSlot(
                    slot = r.u8(o + 1),
                    deviceId = CtchDeviceId(r.u32(o + 2)),
                    signalLost = flags and 0x01 != 0,
                    workoutAckPending = flags and 0x02 != 0,
                    racing = flags and 0x04 != 0,
                    rssi = r.i16(o + 7),
                    batteryPercent = r.u8(o + 9),
                    heardSecondsAgo = if (hs == 0xFF) null else hs,
                )
            }
        }
    }
}
