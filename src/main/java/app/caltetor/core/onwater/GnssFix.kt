package app.caltetor.core.onwater

/**
 * A raw GPS sample as the device reported it, timestamped in nanoseconds of
 * the device clock; [utcMs] is the absolute UTC time of the position.
 */
data class GnssFix(
    val tNanos: Long,
    val utcMs: Long,
    val lat: Double,
    val lon: Double,
    val accuracy: Float?,
    val speed: Float?, // m/s, when reported
    val bearing: Float?,
    val altitude: Double?
)
