package app.caltetor.core.recording

// One closed piece. startX/endX are absolute cumulative totals.
data class PieceBoundary(
    val index: Int, val rest: Boolean,
    val startSeconds: Double, val endSeconds: Double,
    val startDistance: Double, val endDistance: Double,
    val startCalories: Double = 0.0, val endCalories: Double = 0.0,
)
