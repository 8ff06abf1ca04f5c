package app.caltetor.core.onwater

/** One reconstructed trackpoint. */
data class TrackPoint(
    val tMs: Double,
    val utcMs: Long,
    val lat: Double,
    val lon: Double,
    val accuracy: Float?,
    val speed: Double,
    val distance: Double,
    val altitude: Double?,
)
