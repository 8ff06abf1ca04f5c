package app.caltetor.core.recording

// What a live surface needs to render the current piece: which piece (rest or
// work), what's left in it, and whether it counts down.
data class PieceClock(
    val index: Int,
    val rest: Boolean,
    val unit: PieceUnit,          // OPEN pieces show count-up (unit=TIME)
    val value: Double,            // remaining time/distance/calories, or elapsed when open
    val countsDown: Boolean,
    val fractionLeft: Double?,    // null for open pieces or a zero target
    val pieces: Int,
    val done: Boolean = false,
)
