package app.caltetor.core.cycling

import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.PhonePieces
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.recording.PieceUnit
import kotlin.math.roundToInt

/**
 * Records a bike session from [BikeSample]s: one point a second, with the
 * intervals cut by [PhonePieces] from the program.
 */
class BikeRecorder(program: Pm5Program, private val startsAtOnce: Boolean = false) :
    MachineRecorder {

    override val machine = "bike"

    override var live: LiveState =
        LiveState(machine = "bike")
        private set

    private val pieces = PhonePieces(program)
    override val intervals: List<IntervalSummary> get() = pieces.intervals

    private val _strokes = mutableListOf<RecordedStroke>()
    override val strokes: List<RecordedStroke> get() = _strokes

    private var latest = BikeSample()
    private var lastNow = 0.0
    private var startedAt: Double? = null

    private var workJoules = 0.0
    private var lastT: Double? = null
    private var pieceWattSeconds = 0.0
    private var pieceSeconds = 0.0
    /**
     * -1 makes the first accumulate reset the piece sums.
     */
    private var averageOf = -1
    /**
     * -1 makes second 0 get a point on the first counted sample.
     */
    private var lastSecond = -1
    // Reported distance restarts when the bike reconnects; `distance`
    // carries on across those restarts.
    private var distance = 0.0
    /**
     * Holds the sum of the last value seen before each drop. For example, reports of 500 then 0
     * then 20 leave the offset at 500 and the distance at 520.
     */
    private var distanceOffset = 0.0
    private var lastRaw = 0.0

    // Trainer settings, shown on the live card and stored with each point.
    var targetWatts: Int? = null
    var gradePercent: Double? = null
    var gearIndex: Int? = null
    var gearCount: Int? = null
    var intensityPercent: Int? = null

    /**
     * Distance is tracked before the start check, so a drop seen while waiting still moves the
     * offset. Once finished, every sample is ignored.
     */
    override fun accept(now: Double, input: MachineInput): List<ErgRecorder.Event> {
        val sample = input as? BikeSample ?: return emptyList()
        if (live.finished) return emptyList()
        latest = sample
        lastNow = now

        // A distance that falls back is a new connection counting from
        // nothing; it is continued from the last reported value.
        sample.distanceMeters?.let { reported ->
            if (reported < lastRaw) distanceOffset += lastRaw
            lastRaw = reported
            distance = distanceOffset + reported
        }

        // Nothing counts before the crank turns or the trainer registers
        // watts, unless `startsAtOnce` is set.
        val start = startedAt ?: run {
            val moving = (sample.cadence ?: 0.0) > 0.0 || (sample.watts ?: 0) > 0
            if (!startsAtOnce && !moving) return emptyList()
            // The first counted sample is elapsed 0. Later samples measure from it.
            startedAt = now; now
        }
        val elapsed = now - start

        // This runs before pieces.advance, so the average and the work include this sample. lastT
        // is only set after the start, so the first dt is 0.
        accumulate(elapsed)

        val events = mutableListOf<ErgRecorder.Event>()

        // The bike has no strokes, so one point is recorded a second.
        val second = elapsed.toInt()
        if (second != lastSecond) {
            lastSecond = second
            events += record(elapsed)
        }

        // This runs after record, so an interval closing now includes this second's point.
        for (interval in pieces.advance(elapsed, distance, energy(), _strokes)) {
            events += ErgRecorder.Event.Interval(interval)
        }

        if (pieces.done) {
            live = live.copy(finished = true)
            events += ErgRecorder.Event.Finished
        }

        // liveState copies `live`, so the finished flag set above is kept.
        live = liveState(elapsed)
        return events
    }

    /**
     * Integrates watts over time into the work done and the current piece's
     * average power.
     */
    private fun accumulate(t: Double) {
        // Gaps between samples are capped, so a lull is not counted as energy.
        val dt = lastT?.let { (t - it).coerceIn(0.0, MAX_SAMPLE_GAP_SECONDS) } ?: 0.0
        lastT = t

        // Negative watts count as zero work.
        val watts = (latest.watts ?: 0).coerceAtLeast(0).toDouble()
        workJoules += watts * dt

        // A new piece starts its average from zero; rests are not counted.
        if (pieces.pieceIndex != averageOf) {
            averageOf = pieces.pieceIndex; pieceWattSeconds = 0.0; pieceSeconds = 0.0
        }
        if (!pieces.resting) {
            pieceWattSeconds += watts * dt
            pieceSeconds += dt
        }
    }

    /** The machine's reported energy while it gives one; the summed work otherwise. */
    private fun energy(): Double = latest.energyKcal?.toDouble() ?: (workJoules / 1000.0)

    private fun record(t: Double): ErgRecorder.Event {
        val speed = latest.speed
        val stroke = RecordedStroke(
            elapsedSeconds = t,
            distanceMeters = distance,
            paceSeconds = if (speed != null && speed > 0) 1000.0 / speed else 0.0,
            watts = latest.watts ?: 0,
            strokeRate = (latest.cadence ?: 0.0).roundToInt(),
            strokeCount = _strokes.size + 1,
            heartRate = latest.heartRate,
            0.0, 0.0, 0.0, 0.0, 0.0,
            intervalIndex = pieces.pieceIndex,
            0,
            trainerWatts = latest.trainerWatts,
            gearIndex = gearIndex, gearCount = gearCount,
            gradePercent = gradePercent,
        )
        _strokes += stroke
        return ErgRecorder.Event.Stroke(stroke)
    }

    /** Closes the current lap. */
    override fun lap(now: Double): List<ErgRecorder.Event> {
        // Before the start there is nothing to close.
        val t = startedAt ?: return emptyList()
        return pieces.lap(now - t, distance, energy(), _strokes)
            .map { ErgRecorder.Event.Interval(it) }
    }

    /** Moves the program on to its next piece. */
    override fun next(now: Double): List<ErgRecorder.Event> {
        val t = startedAt ?: return emptyList()
        if (live.finished) return emptyList()
        return pieces.next(now - t, distance, energy(), _strokes)
            .map { ErgRecorder.Event.Interval(it) }
    }

    override fun stop(now: Double): List<ErgRecorder.Event> {
        val t = startedAt ?: return emptyList()
        if (live.finished) return emptyList()
        return pieces.close(now - t, distance, energy(), _strokes)
            .map { ErgRecorder.Event.Interval(it) }
    }

    override fun endedEarly() = pieces.endedEarly()

    /**
     * Where the program stands: which piece, and whether resting. Null before
     * the start and once the program is done.
     */
    fun phase(now: Double = lastNow): Pair<Int, Boolean>? {
        val t = startedAt ?: return null
        val clock = pieces.clock(now - t, distance, energy())
        if (clock.done) return null
        return clock.index to clock.rest
    }

    private fun liveState(t: Double): LiveState {
        // These are the time and distance at which the current piece or rest began.
        val (at0, d0, _) = pieces.phaseStart()
        val clock = pieces.clock(t, distance, energy())
        val rest = pieces.resting

        val speed = latest.speed
        return live.copy(
            elapsedSeconds = t,
            distanceMeters = distance,
            intervalIndex = pieces.pieceIndex,
            intervalElapsedSeconds = t - at0,
            intervalDistanceMeters = distance - d0,
            paceSeconds = if (speed != null && speed > 0) 1000.0 / speed else null,
            strokeRate = latest.cadence?.roundToInt(),
            watts = latest.watts,
            resistanceLevel = latest.resistanceLevel,
            speedMps = speed,
            targetWatts = targetWatts,
            gradePercent = gradePercent,
            gearIndex = gearIndex, gearCount = gearCount,
            intensityPercent = intensityPercent,
            heartRate = latest.heartRate,
            resting = rest,
            // Only a timed rest that counts down shows its remaining time.
            restSecondsLeft = if (rest && clock.unit == PieceUnit.TIME && clock.countsDown) clock.value else null,
            restElapsedSeconds = if (rest) t - at0 else null,
            restOfIndex = if (rest) pieces.pieceIndex else null,
            averageWatts = if (pieceSeconds > 0) (pieceWattSeconds / pieceSeconds).roundToInt() else null,
            calories = energy().toInt(),
            started = true,
        )
    }

    private companion object {
        /** Longest gap between samples that is counted as riding time. */
        const val MAX_SAMPLE_GAP_SECONDS = 5.0
    }
}
