package app.caltetor.core.video

/** Track readings at one point; each value may be missing. */
data class TrackValues(
    val speed: Float?,
    val rate: Float?,
    val hr: Int?,
    val watts: Int?,
)
