package app.caltetor.core.onwater

/** One GPS fix in the recorder's time base. */
data class Fix(
    val tMs: Double, // ms in the recorder's time base
    val utcMs: Long, // absolute UTC ms from the fix
    val lat: Double,
    val lon: Double,
    val accuracy: Float?,
    val speed: Float?, // m/s, when reported
    val bearing: Float?,
    val altitude: Double?
)
