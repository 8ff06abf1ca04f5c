package app.caltetor.core.onwater

/** One detected stroke: catch time, stroke rate and, when known, the
 *  previous stroke's shape. */
data class DetectedStroke(
    val catchMs: Double,
    val rate: Double?,
    val previous: StrokeShape?
)
