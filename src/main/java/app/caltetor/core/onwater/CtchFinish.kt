/*
 * Encodes and decodes a race finish packet: encode writes the header and a little-endian payload
 * and seals it with CoachPacket, while decode accepts only type 13 at 18 bytes and reads the
 * fields back from offset 6.
 */
package app.caltetor.core.onwater

data class CtchFinish(
	val header: CoachHeader,
	val raceMs: Long,
	val distanceM: Int,
	val flags: Int,
	val batteryPercent: Int,
	val ackType: Int?,
	val ackSequence: Int,
) {
	fun encode(): ByteArray {
		require(header.type == 13)
		return CoachPacket.seal(
			header.write(LeWriter())
				.u32(raceMs)
				.u16(distanceM)
				.u8(flags)
				.u8(batteryPercent)
				.u8(ackType ?: 0)
				.u8(ackSequence)
				.toByteArray()
		)
	}


	companion object {
		const val SIZE = 18

		fun decode(bytes: ByteArray): CtchFinish? {
			val header = CoachPacket.open(bytes, 13, SIZE) ?: return null
			val reader = LeReader(bytes)
			val ackType = reader.u8(14)
			return CtchFinish(
				header = header,
				raceMs = reader.u32(6),
				distanceM = reader.u16(10),
				flags = reader.u8(12),
				batteryPercent = reader.u8(13),
				ackType = ackType.takeIf { it != 0 },
				ackSequence = reader.u8(15),
			)
		}
	}
}
