/*
 * Encodes and decodes a leave packet of type 11 whose payload is a single 32-bit device id after
 * the header.
 */
package app.caltetor.core.onwater

data class CtchLeave private constructor(
	val header: CoachHeader,
	val deviceId: CtchDeviceId,
) {
	fun encode(): ByteArray {
		require(header.type == 11)
		return CoachPacket.seal(header.write(LeWriter()).u32(deviceId.value).toByteArray())
	}

	companion object {
		const val SIZE = 12

		fun decode(bytes: ByteArray): CtchLeave? {
			val header = CoachPacket.open(bytes, 11, SIZE) ?: return null
			return CtchLeave(
				header = header,
				deviceId = CtchDeviceId(LeReader(bytes).u32(6)),
			)
		}
	}
}
