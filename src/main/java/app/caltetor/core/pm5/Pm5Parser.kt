/*
 * Decodes PM5 notification bytes into typed Pm5Notification values, choosing the layout by the
 * lowercased characteristic string. Each branch reads fields at fixed offsets as little-endian
 * unsigned integers, then scales them into seconds, meters or newtons. An unknown characteristic
 * gives null. A buffer too short for its layout throws inside runCatching, which also turns that
 * into null. The helpers at the end convert force points, halve BikeErg pace and map machine type
 * codes to names.
 */
package app.caltetor.core.pm5

object Pm5Parser {

    private const val LBF_TO_NEWTON = 4.448222

    /**
     * Kotlin bytes are signed, so masking with 0xff maps byte -1 to 255 instead of -1.
     */
    private fun readU8(b: ByteArray, i: Int) = b[i].toInt() and 0xff

    /**
     * Low byte first: bytes 0x34, 0x12 give 0x1234, which is 4660.
     */
    private fun readU16(b: ByteArray, i: Int) = readU8(b, i) or (readU8(b, i + 1) shl 8)

    /**
     * Range is 0..16777215; bytes 0x10, 0x27, 0x00 give 10000, which the elapsed fields below
     * divide into 100.0 seconds.
     */
    private fun readU24(b: ByteArray, i: Int) = readU16(b, i) or (readU8(b, i + 2) shl 16)

    /**
     * Bytes 0 and 255 both become null, so only 1..254 count as heart-rate readings.
     */
    private fun validHeartRate(v: Int) = if (v in 1..254) v else null

    /**
     * Any exception in a branch, such as an index past the end of b, is swallowed and yields null
     * rather than a partial result.
     */
    fun parse(characteristic: String, b: ByteArray): Pm5Notification? = runCatching {
        when (characteristic.lowercase()) {
            // Reads up to offset 18, so fewer than 19 bytes yields null; elapsed is in hundredths
            // and distance in tenths, so raw 1234 gives 123.4 m.
            Pm5Uuids.GENERAL_STATUS -> Pm5Notification.GeneralStatus(
                elapsedSeconds = readU24(b, 0) / 100.0,
                distanceMeters = readU24(b, 3) / 10.0,
                workoutType = readU8(b, 6),
                intervalType = readU8(b, 7),
                workoutState = readU8(b, 8),
                rowingState = readU8(b, 9),
                strokeState = readU8(b, 10),
                totalWorkDistance = readU24(b, 11),
                workoutDuration = readU24(b, 14),
                workoutDurationType = readU8(b, 17),
                dragFactor = readU8(b, 18),
            )
            // Needs at least 16 bytes; a 16-byte packet gives machineType 0, which machine() maps
            // to "rower".
            Pm5Uuids.ADDITIONAL_STATUS_1 -> Pm5Notification.AdditionalStatus1(
                elapsedSeconds = readU24(b, 0) / 100.0,
                speedMetersPerSecond = readU16(b, 3) / 1000.0,
                strokeRate = readU8(b, 5),
                heartRate = validHeartRate(readU8(b, 6)),
                currentPaceSeconds = readU16(b, 7) / 100.0,
                averagePaceSeconds = readU16(b, 9) / 100.0,
                restDistanceMeters = readU16(b, 11),
                restTimeSeconds = readU24(b, 13) / 100.0,
                machineType = if (b.size > 16) readU8(b, 16) else 0,
            )
            // lastSplitTime is in tenths of a second, unlike elapsed in hundredths; the last field
            // ends at offset 19, so 20 bytes are needed.
            Pm5Uuids.ADDITIONAL_STATUS_2 -> Pm5Notification.AdditionalStatus2(
                elapsedSeconds = readU24(b, 0) / 100.0,
                intervalCount = readU8(b, 3),
                averagePower = readU16(b, 4),
                totalCalories = readU16(b, 6),
                splitAveragePaceSeconds = readU16(b, 8) / 100.0,
                splitAveragePower = readU16(b, 10),
                splitAverageCalories = readU16(b, 12),
                lastSplitTimeSeconds = readU24(b, 14) / 10.0,
                lastSplitDistanceMeters = readU24(b, 17),
            )
            // Force arrives in tenths of a pound-force: raw 1000 gives 100.0 lbf, then 444.8222 N.
            Pm5Uuids.STROKE_DATA -> Pm5Notification.StrokeData(
                elapsedSeconds = readU24(b, 0) / 100.0,
                distanceMeters = readU24(b, 3) / 10.0,
                driveLengthMeters = readU8(b, 6) / 100.0,
                driveTimeSeconds = readU8(b, 7) / 100.0,
                recoveryTimeSeconds = readU16(b, 8) / 100.0,
                strokeDistanceMeters = readU16(b, 10) / 100.0,
                peakForceNewtons = readU16(b, 12) / 10.0 * LBF_TO_NEWTON,
                averageForceNewtons = readU16(b, 14) / 10.0 * LBF_TO_NEWTON,
                workPerStrokeJoules = readU16(b, 16) / 10.0,
                strokeCount = readU16(b, 18),
            )
            // The projected work values are passed on without scaling.
            Pm5Uuids.ADDITIONAL_STROKE_DATA -> Pm5Notification.AdditionalStrokeData(
                elapsedSeconds = readU24(b, 0) / 100.0,
                strokePower = readU16(b, 3),
                strokeCaloriesPerHour = readU16(b, 5),
                strokeCount = readU16(b, 7),
                projectedWorkSeconds = readU24(b, 9),
                projectedWorkMeters = readU24(b, 12),
            )
            // Rest time and rest distance stay unscaled integers here, unlike the divided time
            // fields above.
            Pm5Uuids.SPLIT_INTERVAL_DATA -> Pm5Notification.SplitIntervalData(
                elapsedSeconds = readU24(b, 0) / 100.0,
                distanceMeters = readU24(b, 3) / 10.0,
                splitTimeSeconds = readU24(b, 6) / 10.0,
                splitDistanceMeters = readU24(b, 9),
                restTimeSeconds = readU16(b, 12),
                restDistanceMeters = readU16(b, 14),
                splitType = readU8(b, 16),
                splitNumber = readU8(b, 17),
            )
            // Average pace is divided by 10 here but by 100 in AdditionalStatus1; machineType
            // falls back to 0 when only 18 bytes arrive.
            Pm5Uuids.ADDITIONAL_SPLIT_INTERVAL_DATA -> Pm5Notification.AdditionalSplitIntervalData(
                elapsedSeconds = readU24(b, 0) / 100.0,
                averageStrokeRate = readU8(b, 3),
                workHeartRate = validHeartRate(readU8(b, 4)),
                restHeartRate = validHeartRate(readU8(b, 5)),
                averagePaceSeconds = readU16(b, 6) / 10.0,
                totalCalories = readU16(b, 8),
                averageCaloriesPerHour = readU16(b, 10),
                speedMetersPerSecond = readU16(b, 12) / 1000.0,
                power = readU16(b, 14),
                averageDragFactor = readU8(b, 16),
                splitNumber = readU8(b, 17),
                machineType = if (b.size > 18) readU8(b, 18) else 0,
            )
            // Decoding starts at offset 4; bytes 0 to 3 are not read.
            Pm5Uuids.END_OF_WORKOUT -> Pm5Notification.EndOfWorkout(
                elapsedSeconds = readU24(b, 4) / 100.0,
                distanceMeters = readU24(b, 7) / 10.0,
                averageStrokeRate = readU8(b, 10),
                endingHeartRate = validHeartRate(readU8(b, 11)),
                averageHeartRate = validHeartRate(readU8(b, 12)),
                minHeartRate = validHeartRate(readU8(b, 13)),
                maxHeartRate = validHeartRate(readU8(b, 14)),
                averageDragFactor = readU8(b, 15),
                recoveryHeartRate = validHeartRate(readU8(b, 16)),
                workoutType = readU8(b, 17),
                averagePaceSeconds = readU16(b, 18) / 10.0,
            )
            // Also skips bytes 0 to 3 and reads through offset 18, so 19 bytes are needed.
            Pm5Uuids.ADDITIONAL_END_OF_WORKOUT -> Pm5Notification.AdditionalEndOfWorkout(
                splitType = readU8(b, 4),
                splitSize = readU16(b, 5),
                splitCount = readU8(b, 7),
                totalCalories = readU16(b, 8),
                watts = readU16(b, 10),
                totalRestDistanceMeters = readU24(b, 12),
                intervalRestTimeSeconds = readU16(b, 15),
                averageCaloriesPerHour = readU16(b, 17),
            )
            Pm5Uuids.FORCE_CURVE -> {
                val header = readU8(b, 0)
                // High nibble is the packet total and low nibble is the point count: header 0x3A
                // gives 3 and 10.
                val total = header shr 4
                val count = header and 0x0f
                val sequence = readU8(b, 1)
                // Point i is read at offset 2 + 2i, so a count of 10 reads up to offset 21 and
                // needs 22 bytes, else the whole packet is null; a count of 0 gives an empty list.
                val points = (0 until count).map { readU16(b, 2 + (it shl 1)) }
                Pm5Notification.ForceCurvePacket(total, sequence, points)
            }
            else -> null
        }
    }.getOrNull()

    /**
     * The product is truncated toward zero: 100 lbf becomes 444.8222 and then 444.
     */
    fun toNewtons(pointsLbf: List<Int>): List<Int> =
        pointsLbf.map { (it * LBF_TO_NEWTON).toInt() }

    /**
     * Only the exact string "bikeerg" is halved, so 240.0 becomes 120.0; every other machine
     * string passes through unchanged.
     */
    fun pacePer500(machine: String, paceSeconds: Double): Double =
        if (machine == "bikeerg") paceSeconds / 2.0 else paceSeconds

    /**
     * The checks run in order: 130 gives "skierg", 200 gives "bikeerg", and 0 or 224 fall through
     * to "rower".
     */
    fun machine(machineType: Int): String = when {
        machineType in 128..191 || machineType == 225 -> "skierg"
        machineType in 192..223 || machineType == 226 -> "bikeerg"
        else -> "rower"
    }
}
