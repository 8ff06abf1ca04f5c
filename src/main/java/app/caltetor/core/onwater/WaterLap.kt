package app.caltetor.core.onwater

/**
 * A lap or interval boundary.
 */
data class WaterLap(
    val startSeconds: Double,
    val elapsedSeconds: Double,
    val distance: Double,
    val trigger: String,
    val intervalIndex: Int,
    val rest: Boolean,
)
