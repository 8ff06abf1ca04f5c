/*
 * Turns a PM5 program into phone-side pieces and feeds the session's running seconds, distance and
 * calories through an IntervalRunner. Each boundary the runner reports becomes either a new
 * interval summary or a rest folded into the previous summary. The start of the piece in progress
 * is held in three fields that apply moves to each boundary's end, so manual splits and the final
 * close measure from there. With no program, next makes manual splits counted by marks instead.
 * Summaries accumulate in order and are exposed through intervals.
 */
package app.caltetor.core.pm5

import app.caltetor.core.recording.IntervalRunner
import app.caltetor.core.recording.Piece
import app.caltetor.core.recording.PieceBoundary
import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceProgram
import app.caltetor.core.recording.PieceRest
import app.caltetor.core.recording.PieceUnit

/**
 * Runs a PM5 program's pieces on the phone and summarises each finished piece.
 */
class PhonePieces(program: Pm5Program?) {
    val pieces: PieceProgram = pieceProgram(program)
    private val runner = IntervalRunner(pieces)

    // Manual splits marked while there is no program.
    private var marks = 0
    /**
     * Seconds, distance and calories at the start of the piece in progress. They are set only by
     * apply and read by next, close and phaseStart.
     */
    private var pieceStartSeconds = 0.0
    private var pieceStartDistance = 0.0
    private var pieceStartCalories = 0.0

    private val _intervals = mutableListOf<IntervalSummary>()
    val intervals: List<IntervalSummary> get() = _intervals

    /**
     * With no program the runner's done is ignored, so a just-row session is never done and close
     * can still summarise it.
     */
    val done: Boolean get() = pieces.pieces.isNotEmpty() && runner.done

    val resting: Boolean get() = runner.resting

    /**
     * Adds the manual split count so that each split boundary gets the next index.
     */
    val pieceIndex: Int get() = runner.pieceIndex + marks

    fun advance(seconds: Double, distance: Double, calories: Double, strokes: List<RecordedStroke>): List<IntervalSummary> =
        apply(runner.advance(seconds, distance, calories), strokes)

    fun lap(seconds: Double, distance: Double, calories: Double, strokes: List<RecordedStroke>): List<IntervalSummary> =
        apply(runner.lap(seconds, distance, calories), strokes)

    /** Skips to the next piece; with no program, marks a manual split unless it is under a second long. */
    fun next(seconds: Double, distance: Double, calories: Double, strokes: List<RecordedStroke>): List<IntervalSummary> {
        if (pieces.pieces.isNotEmpty()) {
            return apply(runner.skip(seconds, distance, calories), strokes)
        }
        // For example, a split asked for 0.6 s after the last start is dropped and marks stays the
        // same.
        if (seconds - pieceStartSeconds < 1.0) return emptyList()
        val boundary = PieceBoundary(
            pieceIndex, false, pieceStartSeconds, seconds,
            pieceStartDistance, distance, pieceStartCalories, calories,
        )
        // Incremented after the boundary is built, so this split carries the old index and the
        // next one carries an index one higher.
        marks++
        return apply(listOf(boundary), strokes)
    }

    /** Closes whatever is in progress: a rest is added to the last interval, work of a second or more is summarised. */
    fun close(seconds: Double, distance: Double, calories: Double, strokes: List<RecordedStroke>): List<IntervalSummary> {
        // Once the runner has finished every piece, the last summary already covers the work, so
        // closing adds nothing.
        if (done) return emptyList()
        if (runner.resting) {
            // After a work boundary the start fields mark where the rest began, so these
            // differences are the rest's own time and distance.
            restInto(seconds - pieceStartSeconds, distance - pieceStartDistance)
            return emptyList()
        }
        if (seconds - pieceStartSeconds < 1.0) return emptyList()
        return listOf(
            summarise(
                PieceBoundary(
                    pieceIndex, false, pieceStartSeconds, seconds,
                    pieceStartDistance, distance, pieceStartCalories, calories,
                ),
                strokes,
            )
        )
    }

    /** Ends a rest that does not count down. */
    fun resume(seconds: Double, distance: Double, calories: Double, strokes: List<RecordedStroke>): List<IntervalSummary> {
        // Only a rest whose clock does not count down is ended here, by treating it as a lap; a
        // timed rest is left to run out.
        if (runner.resting && !runner.clock(seconds, distance, calories).countsDown) {
            return lap(seconds, distance, calories, strokes)
        }
        return emptyList()
    }

    fun clock(seconds: Double, distance: Double, calories: Double): PieceClock =
        runner.clock(seconds, distance, calories)

    fun phaseStart(): Triple<Double, Double, Double> =
        Triple(pieceStartSeconds, pieceStartDistance, pieceStartCalories)

    fun endedEarly(): Boolean = pieces.pieces.isNotEmpty() && !runner.done

    private fun apply(boundaries: List<PieceBoundary>, strokes: List<RecordedStroke>): List<IntervalSummary> {
        val summaries = mutableListOf<IntervalSummary>()
        for (boundary in boundaries) {
            // A rest boundary yields no summary of its own and only amends the previous one.
            if (boundary.rest) {
                restInto(boundary.endSeconds - boundary.startSeconds, boundary.endDistance - boundary.startDistance)
            } else {
                summaries += summarise(boundary, strokes)
            }
            // Moving the start to each boundary's end, in order, lets the next piece or split
            // measure from where this one stopped.
            pieceStartSeconds = boundary.endSeconds
            pieceStartDistance = boundary.endDistance
            pieceStartCalories = boundary.endCalories
        }
        return summaries
    }

    /** Records a rest against the last interval, if there is one. */
    private fun restInto(seconds: Double, distance: Double) {
        val last = _intervals.lastOrNull() ?: return
        // toInt truncates the rest time, so 59.8 s is stored as 59.
        _intervals[_intervals.size - 1] = last.copy(restSeconds = seconds.toInt(), restDistanceMeters = distance)
    }

    private fun summarise(b: PieceBoundary, strokes: List<RecordedStroke>): IntervalSummary {
        // Strokes are taken in the half-open window (start, end], so a stroke exactly on a
        // boundary counts toward the piece it ends.
        val inPiece = strokes.filter { it.elapsedSeconds > b.startSeconds && it.elapsedSeconds <= b.endSeconds }
        val seconds = b.endSeconds - b.startSeconds
        val distance = b.endDistance - b.startDistance
        val heartRates = inPiece.mapNotNull { it.heartRate }
        // The index is the number of earlier summaries. Pace is seconds per 500 m: 120 s over 400
        // m gives 500 × 120 / 400 = 150. Zero watts and rates are left out of the averages. Rest
        // fields start at zero until restInto fills them.
        val summary = IntervalSummary(
            _intervals.size,
            b.startSeconds,
            seconds,
            distance,
            if (distance > 0.0) 500.0 * seconds / distance else 0.0,
            inPiece.map { it.watts }.filter { it > 0 }.average().orZero(),
            inPiece.map { it.strokeRate }.filter { it > 0 }.average().orZero(),
            heartRates.takeIf { it.isNotEmpty() }?.average()?.toInt(),
            (b.endCalories - b.startCalories).toInt(),
            0,
            0.0,
        )
        _intervals += summary
        return summary
    }

    /**
     * The average of an empty list is NaN, which this maps to 0; other values are truncated.
     */
    private fun Double.orZero(): Int = if (isNaN()) 0 else toInt()

    companion object {
        /** The program as phone pieces; no program or just-row gives none. The last interval gets no rest. */
        fun pieceProgram(program: Pm5Program?): PieceProgram {
            if (program == null || program.workoutType == WorkoutType.JUST_ROW) {
                return PieceProgram(emptyList())
            }
            val lastIndex = program.intervals.lastIndex
            return PieceProgram(
                program.intervals.mapIndexed { i, interval ->
                    val unit = when (interval.unit) {
                        Pm5Unit.TIME -> PieceUnit.TIME
                        Pm5Unit.DISTANCE -> PieceUnit.DISTANCE
                        Pm5Unit.CALORIES -> PieceUnit.CALORIES
                    }
                    val rest = when {
                        // The last interval never gets a rest, even if the program gives it one.
                        i == lastIndex -> null
                        // An open rest takes precedence over any rest seconds.
                        interval.restOpen -> PieceRest(PieceUnit.OPEN, 0.0)
                        (interval.restSeconds ?: 0) > 0 -> PieceRest(PieceUnit.TIME, interval.restSeconds!!.toDouble())
                        else -> null
                    }
                    Piece(unit, interval.value.toDouble(), rest, interval.step)
                }
            )
        }

        // Returns the first interval measured in calories, or null when there is none or no
        // program.
        fun calorieStep(program: Pm5Program?): Pm5Interval? =
            program?.intervals?.firstOrNull { it.unit == Pm5Unit.CALORIES }

        fun distanceStep(program: Pm5Program?): Pm5Interval? =
            program?.intervals?.firstOrNull { it.unit == Pm5Unit.DISTANCE }
    }
}
