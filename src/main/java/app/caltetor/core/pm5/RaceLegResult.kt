package app.caltetor.core.pm5

/**
 * One leg of a race result.
 */
data class RaceLegResult(
    val legIndex: Int,
    val machine: String,
    val timeMs: Long,
    val distanceMeters: Double,
    val calories: Int,
    val strokeRate: Int,
    val startOffsetMs: Long = 0L,
    val workoutHash: String? = null,
    val serial: String = "",
    val firmware: String = "",
)
