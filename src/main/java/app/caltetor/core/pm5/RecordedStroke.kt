/*
 * Holds one stroke's snapshot of rowing metrics as an immutable value, with equality and copy
 * supplied by the data class.
 */
package app.caltetor.core.pm5

/**
 * The force curve and the trainer, gear, grade and temperature fields have defaults (an empty list
 * or null), so callers may leave them out; heart rate may be null but has no default.
 */
data class RecordedStroke(
    val elapsedSeconds: Double,
    val distanceMeters: Double,
    val paceSeconds: Double,
    val watts: Int,
    val strokeRate: Int,
    val strokeCount: Int,
    val heartRate: Int?,
    val driveLengthMeters: Double,
    val driveTimeSeconds: Double,
    val recoveryTimeSeconds: Double,
    val peakForceNewtons: Double,
    val averageForceNewtons: Double,
    val intervalIndex: Int,
    val dragFactor: Int,
    val forceCurveNewtons: List<Int> = emptyList(),
    val trainerWatts: Int? = null,
    val gearIndex: Int? = null,
    val gearCount: Int? = null,
    val gradePercent: Double? = null,
    val coreTemperatureC: Double? = null,
    val skinTemperatureC: Double? = null,
    val heatStrainIndex: Double? = null,
)
