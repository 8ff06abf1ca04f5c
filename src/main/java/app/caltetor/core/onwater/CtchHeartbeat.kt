/*
 * Decodes a fixed 12-byte heartbeat frame of type 0x09 whose CRC checks out into battery, GPS and
 * heart-rate status plus an acknowledgement.
 */
package app.caltetor.core.onwater

data class CtchHeartbeat(
	val sequence: Int,
	val sourceId: Int,
	val networkId: Int,
	val batteryPercent: Int,
	val gpsFix: Boolean,
	val heartRateConnected: Boolean,
	val ackType: Int?,
	val ackSequence: Int,
) {
	companion object {
		const val TYPE = 0x09
		const val SIZE = 12

		fun decode(bytes: ByteArray): CtchHeartbeat? {
			if (bytes.size != SIZE) return null
			val frame = CtchBytes(bytes)
			if (frame.u8(1) != TYPE || !frame.crcOk()) return null
			// Bit 0 is the GPS fix and bit 1 the heart-rate link, so flags 0x03 sets both.
			val flags = frame.u8(7)
			val ackType = frame.u8(8)
			return CtchHeartbeat(
				sequence = frame.u8(0),
				sourceId = frame.u8(2),
				networkId = frame.u16(4),
				batteryPercent = frame.u8(6),
				gpsFix = (flags and 0x01) != 0,
				heartRateConnected = (flags and 0x02) != 0,
				ackType = ackType.takeIf { it != 0 },
				ackSequence = frame.u8(9),
			)
		}
	}
}
