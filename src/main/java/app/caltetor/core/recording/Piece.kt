package app.caltetor.core.recording

// One piece: its target unit and value, an optional rest after it, and an
// optional step label.
data class Piece(
    val unit: PieceUnit,
    val value: Double = 0.0,
    val rest: PieceRest? = null,
    val step: String? = null,
)
