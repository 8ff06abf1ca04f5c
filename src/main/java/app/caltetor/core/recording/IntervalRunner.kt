package app.caltetor.core.recording

// Tracks where each piece of a program starts and ends. Pure state over
// cumulative seconds/distance/calories totals fed in by the caller.
class IntervalRunner(private val program: PieceProgram) {
    private var index = 0
    var resting = false
        private set
    private var startSeconds = 0.0
    private var startDistance = 0.0
    private var startCalories = 0.0

    val pieceIndex: Int get() = index.coerceAtMost(program.pieces.size)
    val done: Boolean get() = index >= program.pieces.size

    private fun phase(): Pair<PieceUnit, Double>? {
        val piece = program.pieces.getOrNull(index) ?: return null
        // The `!!` cannot fail: close() only sets resting when the current piece has a rest.
        return if (resting) piece.rest!!.unit to piece.rest.value else piece.unit to piece.value
    }

    // Close every piece whose target the totals have reached and return the
    // boundaries. OPEN pieces never auto-close — they end via lap() or skip().
    fun advance(seconds: Double, distance: Double, calories: Double = 0.0): List<PieceBoundary> {
        val boundaries = mutableListOf<PieceBoundary>()
        while (!done) {
            val (unit, value) = phase() ?: break
            val base = when (unit) {
                PieceUnit.TIME -> startSeconds
                PieceUnit.DISTANCE -> startDistance
                PieceUnit.CALORIES -> startCalories
                // This break leaves the while loop, so an OPEN phase stops all auto-closing until
                // lap() or skip().
                PieceUnit.OPEN -> break
            }
            val reached = when (unit) {
                PieceUnit.TIME -> seconds
                PieceUnit.CALORIES -> calories
                else -> distance
            }
            // Several phases can close in one call when totals jump. Example: a 60 s piece with a
            // 30 s rest, starting at 0, fed seconds = 100, closes work at 60, then the rest at 90.
            // A zero target closes at once.
            if (reached < base + value) break
            // close at the exact boundary, not the overshooting total
            boundaries.add(
                close(
                    if (unit == PieceUnit.TIME) base + value else seconds,
                    if (unit == PieceUnit.DISTANCE) base + value else distance,
                    if (unit == PieceUnit.CALORIES) base + value else calories,
                ),
            )
        }
        return boundaries
    }

    // lap-button press: ends an open-ended piece at the current totals.
    fun lap(seconds: Double, distance: Double, calories: Double = 0.0): List<PieceBoundary> {
        val (unit, _) = phase() ?: return emptyList()
        return if (unit == PieceUnit.OPEN) listOf(close(seconds, distance, calories)) else emptyList()
    }

    // skip-piece: ends the current piece (rest or work) at the current totals.
    fun skip(seconds: Double, distance: Double, calories: Double = 0.0): List<PieceBoundary> =
        if (done) emptyList() else listOf(close(seconds, distance, calories))

    // Close the current piece and move to the next: work -> its rest (when it
    // has one), otherwise past this work piece to the next piece's phase.
    private fun close(endSeconds: Double, endDistance: Double, endCalories: Double): PieceBoundary {
        val boundary = PieceBoundary(index, resting, startSeconds, endSeconds, startDistance, endDistance, startCalories, endCalories)
        if (!resting && program.pieces[index].rest != null) {
            resting = true
        } else {
            resting = false
            index++
        }
        // The next phase starts at the clamped boundary, so any overshoot counts toward it.
        startSeconds = endSeconds
        startDistance = endDistance
        startCalories = endCalories
        return boundary
    }

    // Display state of the current piece at the given totals.
    fun clock(seconds: Double, distance: Double, calories: Double = 0.0): PieceClock {
        val pieces = program.pieces.size
        // Once every piece is closed, the index reported equals the piece count.
        val (unit, value) = phase() ?: return PieceClock(pieces, false, PieceUnit.OPEN, 0.0, false, null, pieces, done = true)
        val elapsed = when (unit) {
            PieceUnit.TIME -> seconds - startSeconds
            PieceUnit.DISTANCE -> distance - startDistance
            PieceUnit.CALORIES -> calories - startCalories
            PieceUnit.OPEN -> seconds - startSeconds
        }
        return if (unit == PieceUnit.OPEN) {
            PieceClock(index, resting, PieceUnit.TIME, elapsed, false, null, pieces)
        } else {
            // Example: a 500 m target with 125 m done leaves 375, so fractionLeft is 0.75.
            val left = (value - elapsed).coerceAtLeast(0.0)
            PieceClock(index, resting, unit, left, true, if (value > 0) (left / value).coerceIn(0.0, 1.0) else null, pieces)
        }
    }
}
