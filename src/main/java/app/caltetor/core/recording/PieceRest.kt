package app.caltetor.core.recording

// A rest phase following a piece, with its own target.
data class PieceRest(val unit: PieceUnit, val value: Double)
