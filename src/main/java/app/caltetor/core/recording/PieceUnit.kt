package app.caltetor.core.recording

// How a piece's target is measured; OPEN pieces have no target and never
// close automatically.
enum class PieceUnit { TIME, DISTANCE, CALORIES, OPEN }
