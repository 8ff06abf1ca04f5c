package app.caltetor.core.onwater

/**
 * One sample recorded during an on-water session: position fix, speed, cumulative
 * distance and optional heart rate / stroke rate, tagged with its interval.
 * [elapsedSeconds] is relative to the session start.
 */
data class WaterSample(
    val elapsedSeconds: Double,
    val lat: Double?,
    val lon: Double?,
    val altitude: Double?,
    val accuracy: Float?,
    val speed: Double?,
    /** Cumulative distance (m) so far. */
    val distance: Double,
    val heartRate: Int?,
    /** Stroke rate (SPM), or null if not available. */
    val strokeRate: Double?,
    val intervalIndex: Int,
)
