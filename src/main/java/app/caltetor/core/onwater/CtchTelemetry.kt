/*
 * Decodes one fixed-size binary frame into an immutable telemetry snapshot of speed, split,
 * stroke, position, acknowledgement and status values. The companion's decode checks the frame's
 * length, type byte and checksum before it reads any field. It then reads each value from a fixed
 * byte offset through a CtchBytes reader and scales it by a power of ten. Zero raw values for
 * split, heart rate, ack type and stroke number become null, and both coordinates stay null unless
 * the GPS flag bit is set.
 */
package app.caltetor.core.onwater

data class CtchTelemetry(
    val sequence: Int,
    val sourceId: Int,
    val networkId: Int,
    val speed: Double,
    val splitSeconds: Double?,
    val strokeRate: Int,
    val distanceMeters: Double,
    val elapsedSeconds: Int,
    val heartRate: Int?,
    val batteryPercent: Int,
    val lat: Double?,
    val lon: Double?,
    val strokesSinceLast: Int,
    val metresPerStroke: Double,
    val gpsFix: Boolean,
    val heartRateConnected: Boolean,
    val workoutActive: Boolean,
    val raceMode: Boolean,
    val moduleConnected: Boolean,
    val ackType: Int?,
    val ackSequence: Int,
    val strokeNumber: Int?,
    val strokePeriodMs: Int,
    val driveSharePercent: Int,
    val peakDriveAccel: Double,
    val workPerStroke: Int,
    val accelCurve: List<Double>
) {
    companion object {
        private const val HEADER = 6
        /**
         * Any other length is rejected before any byte is read, so the fixed offsets, the highest
         * being 54, stay inside the array.
         */
        const val SIZE = 57
        const val TYPE = 0x02

        // Parses a telemetry frame; null when the size, type byte or CRC does not match.
        fun decode(bytes: ByteArray): CtchTelemetry? {
            if (bytes.size != SIZE) return null
            val reader = CtchBytes(bytes)
            if (reader.u8(1) != TYPE || !reader.crcOk()) return null

            // Bit 0 is the GPS fix, and bits 1 to 4 give the heart-rate, workout, race and module
            // flags.
            val flags = reader.u8(28)
            val gpsFix = flags and 0x01 != 0
            val rawHeartRate = reader.u16(8)
            val rawBattery = reader.u8(16)
            val ackType = reader.u8(29)
            val strokeNumber = reader.u16(31)
            // Sixteen signed bytes at offsets 39 to 54, each in tenths, so a raw -25 becomes -2.5.
            val curve = (0 until 16).map { i -> reader.i8(39 + i) / 10.0 }

            // Speed is in thousandths and distance in tenths, so 3500 gives 3.5 and a 24-bit 12345
            // gives 1234.5; coordinates divide by ten million.
            return CtchTelemetry(
                sequence = reader.u8(0),
                sourceId = reader.u8(2),
                networkId = reader.u16(4),
                speed = reader.u16(6).toDouble() / 1000.0,
                splitSeconds = if (rawHeartRate == 0) null else rawHeartRate.toDouble() / 100.0,
                strokeRate = reader.u8(10),
                distanceMeters = reader.u24(11).toDouble() / 10.0,
                elapsedSeconds = reader.u16(14),
                heartRate = rawBattery.takeIf { it != 0 },
                batteryPercent = reader.u8(17),
                lat = if (gpsFix) reader.i32(18) / 10000000.0 else null,
                lon = if (gpsFix) reader.i32(22) / 10000000.0 else null,
                strokesSinceLast = reader.u8(26),
                metresPerStroke = reader.u8(27) / 10.0,
                gpsFix = gpsFix,
                heartRateConnected = flags and 0x02 != 0,
                workoutActive = flags and 0x04 != 0,
                raceMode = flags and 0x08 != 0,
                moduleConnected = flags and 0x10 != 0,
                ackType = ackType.takeIf { it != 0 },
                ackSequence = reader.u8(30),
                strokeNumber = strokeNumber.takeIf { it != 0 },
                strokePeriodMs = reader.u16(33),
                driveSharePercent = reader.u8(35),
                peakDriveAccel = reader.u8(36) / 10.0,
                workPerStroke = reader.u16(37),
                accelCurve = curve
            )
        }

        // CRC-16 with initial value 0xFFFF and polynomial 0x1021 over the first `length` bytes.
        fun crc16(bytes: ByteArray, length: Int): Int {
            var crc = 0xFFFF
            for (index in 0 until length) {
                // Masking with 0xFF stops a negative byte from sign-extending before it is moved
                // into the high half of the register.
                crc = crc xor ((bytes[index].toInt() and 0xFF) shl 8)
                repeat(8) {
                    crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                    // This keeps the register at 16 bits, because each left shift would otherwise
                    // carry bits past bit 15.
                    crc = crc and 0xFFFF
                }
            }
            return crc
        }
    }
}
