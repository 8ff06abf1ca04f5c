package app.caltetor.core.pm5

object Pm5Parser {

    private const val LBF_TO_NEWTON = 4.448222

    private fun readU8(b: ByteArray, i: Int) = b[i].toInt() and 0xff

    /**
     * Little-endian: bytes 0x10, 0x27 give 0x2710 = 10000.
     */
    private fun readU16(b: ByteArray, i: Int) = readU8(b, i) or (readU8(b, i + 1) shl 8)

    /**
     * Three bytes, little-endian, so the range is 0..16777215.
     */
    private fun readU24(b: ByteArray, i: Int) = readU16(b, i) or (readU8(b, i + 2) shl 16)

    /**
     * Maps 0 and 255 to null. Only 1..254 pass through.
     */
    private fun validHeartRate(v: Int) = if (v in 1..254) v else null

    /**
     * Any read past the end of a short payload throws, and runCatching turns that into null, as it
     * does for unknown characteristics. The UUID is lowercased before matching, so the Pm5Uuids
     * constants must be lowercase to ever match.
     */
    fun parse(characteristic: String, b: ByteArray): Pm5Notification? = runCatching {
        when (characteristic.lowercase()) {
            Pm5Uuids.GENERAL_STATUS -> Pm5Notification.GeneralStatus(
                elapsedSec = readU24(b, 0) / 100.0,
                distanceMeters = readU24(b, 3) / 10.0,
                strokeRate = readU8(b, 6),
                heartRate = readU8(b, 7),
                currentPace = readU8(b, 8),
                averagePace = readU8(b, 9),
                restDistance = readU8(b, 10),
                restTimeSec = readU24(b, 11),
                strokeCount = readU24(b, 14),
                dragFactor = readU8(b, 17),
                positionIndex = readU8(b, 18),
            )
            Pm5Uuids.ADDITIONAL_STATUS_1 -> Pm5Notification.AdditionalStatus1(
                elapsedSec = readU24(b, 0) / 100.0,
                averageStrokeRate = readU16(b, 3) / 1000.0,
                heartRate = readU8(b, 5),
                heartRatePayload = validHeartRate(readU8(b, 6)),
                currentPace = readU16(b, 7) / 100.0,
                averagePace = readU16(b, 9) / 100.0,
                totalCalories = readU16(b, 11),
                averagePace2 = readU24(b, 13) / 100.0,
                speed = if (b.size > 16) readU8(b, 16) else 0,
            )
            Pm5Uuids.ADDITIONAL_STATUS_2 -> Pm5Notification.AdditionalStatus2(
                elapsedSec = readU24(b, 0) / 100.0,
                intervalNumber = readU8(b, 3),
                averagePace = readU16(b, 4),
                totalCalAlt = readU16(b, 6),
                heightCm = readU16(b, 8) / 100.0,
                weightKg = readU16(b, 10),
                workHeartRate = readU16(b, 12),
                watts = readU24(b, 14) / 10.0,
                totalCalories = readU24(b, 17),
            )
            Pm5Uuids.STROKE_DATA -> Pm5Notification.StrokeData(
                elapsedSec = readU24(b, 0) / 100.0,
                distanceMeters = readU24(b, 3) / 10.0,
                driveTimeSec = readU8(b, 6) / 100.0,
                recoveryTimeSec = readU8(b, 7) / 100.0,
                driveDistanceM = readU16(b, 8) / 100.0,
                recoveryDistanceM = readU16(b, 10) / 100.0,
                averageDriveForceN = readU16(b, 12) / 10.0 * LBF_TO_NEWTON,
                peakDriveForceN = readU16(b, 14) / 10.0 * LBF_TO_NEWTON,
                strokeWorkJ = readU16(b, 16) / 10.0,
                strokeCount = readU16(b, 18),
            )
            Pm5Uuids.ADDITIONAL_STROKE_DATA -> Pm5Notification.AdditionalStrokeData(
                elapsedSec = readU24(b, 0) / 100.0,
                strokePower = readU16(b, 3),
                strokeCalories = readU16(b, 5),
                strokeCount = readU16(b, 7),
                projectedWorkTimeSec = readU24(b, 9),
                projectedWorkDistanceM = readU24(b, 12),
            )
            Pm5Uuids.SPLIT_INTERVAL_DATA -> Pm5Notification.SplitIntervalData(
                elapsedSec = readU24(b, 0) / 100.0,
                distanceM = readU24(b, 3) / 10.0,
                splitTimeSec = readU24(b, 6) / 10.0,
                intervalCount = readU24(b, 9),
                averagePace = readU16(b, 12),
                totalCalories = readU16(b, 14),
                positionIndex = readU8(b, 16),
                positionStroke = readU8(b, 17),
            )
            Pm5Uuids.ADDITIONAL_SPLIT_INTERVAL_DATA -> Pm5Notification.AdditionalSplitIntervalData(
                elapsedSec = readU24(b, 0) / 100.0,
                intervalNumber = readU8(b, 3),
                avgHr = validHeartRate(readU8(b, 4)),
                finalHr = validHeartRate(readU8(b, 5)),
                avgStrokeRate = readU16(b, 6) / 10.0,
                watts = readU16(b, 8),
                avgCalories = readU16(b, 10),
                splitPowerWatts = readU16(b, 12) / 1000.0,
                totalCalories = readU16(b, 14),
                positionIndex = readU8(b, 16),
                positionStroke = readU8(b, 17),
                projectedEndPositionIndex = if (b.size > 18) readU8(b, 18) else 0,
            )
            Pm5Uuids.END_OF_WORKOUT -> Pm5Notification.EndOfWorkout(
                elapsedSec = readU24(b, 4) / 100.0,
                distanceMeters = readU24(b, 7) / 10.0,
                averageStrokeRate = readU8(b, 10),
                heartRate = validHeartRate(readU8(b, 11)),
                averagePace = validHeartRate(readU8(b, 12)),
                averagePower = validHeartRate(readU8(b, 13)),
                totalCalories = validHeartRate(readU8(b, 14)),
                currentPace = readU8(b, 15),
                restDistance = validHeartRate(readU8(b, 16)),
                intervalCount = readU8(b, 17),
                strokeCount = readU16(b, 18) / 10.0,
            )
            Pm5Uuids.ADDITIONAL_END_OF_WORKOUT -> Pm5Notification.AdditionalEndOfWorkout(
                averagePower = readU8(b, 4),
                totalCalories = readU16(b, 5),
                splitPower = readU8(b, 7),
                splitPace = readU16(b, 8),
                totalDrag = readU16(b, 10),
                strokeCount = readU24(b, 12),
                maxStrokeRate = readU16(b, 15),
                maxPace = readU16(b, 17),
            )
            Pm5Uuids.FORCE_CURVE -> {
                val header = readU8(b, 0)
                // High nibble is the highlight and low nibble is the point count: header 0x3A
                // gives 3 and 10.
                val highlight = header shr 4
                val count = header and 0x0f
                val samplePeriod = readU8(b, 1)
                // Each point is two bytes starting at offset 2. Up to 15 points need 32 bytes, and
                // a shorter payload makes the whole packet null.
                val points = (0 until count).map { readU16(b, 2 + (it shl 1)) }
                Pm5Notification.ForceCurvePacket(highlight, samplePeriod, points)
            }
            else -> null
        }
    }.getOrNull()

    /**
     * toInt truncates: 100 lbf gives 444.8222, stored as 444.
     */
    fun toNewtons(pointsLbf: List<Int>): List<Int> =
        pointsLbf.map { (it * LBF_TO_NEWTON).toInt() }

    fun pacePer500(machine: String, paceSeconds: Double): Double =
        if (machine == "bikeerg") paceSeconds / 2.0 else paceSeconds

    fun machine(machineType: Int): String = when {
        // Any value outside these ranges, including negatives, counts as a rower.
        machineType in 128..191 || machineType == 225 -> "skierg"
        machineType in 192..223 || machineType == 226 -> "bikeerg"
        else -> "rower"
    }
}
