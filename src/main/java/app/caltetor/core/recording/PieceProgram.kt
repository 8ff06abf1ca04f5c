package app.caltetor.core.recording

// A workout as an ordered list of pieces.
data class PieceProgram(val pieces: List<Piece>)
