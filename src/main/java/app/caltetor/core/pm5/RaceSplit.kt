package app.caltetor.core.pm5

/**
 * A single completed split.
 *
 * [legIndex] defaults to 0.
 */
data class RaceSplit(
    val index: Int,
    val timeMs: Long,
    val distanceMeters: Double,
    val calories: Int,
    val strokes: Int,
    val restSeconds: Int,
    val strokeRate: Int,
    val legIndex: Int = 0,
)
