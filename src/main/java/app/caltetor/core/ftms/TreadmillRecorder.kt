package app.caltetor.core.ftms

import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.PhonePieces
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.recording.PieceUnit

/**
 * A [MachineRecorder] for a treadmill, fed by FTMS treadmill data rather than
 * by strokes.
 *
 * The tread has no stroke, so each second it is under way records a point.
 * Speed, incline and the treadmill's own energy count are carried on the live
 * state.
 */
class TreadmillRecorder(program: Pm5Program) : MachineRecorder {
    override val machine: String = MACHINE

    private val pieces = PhonePieces(program)

    private val _strokes = mutableListOf<RecordedStroke>()
    override val strokes: List<RecordedStroke> get() = _strokes

    override val intervals: List<IntervalSummary> get() = pieces.intervals

    private var currentLive = LiveState(machine = MACHINE)
    override val live: LiveState get() = currentLive

    private var startedAt: Double? = null
    /**
     * Starts at -1 so the first moving frame, at second 0, records a point.
     */
    private var lastSecond = -1
    private var lastNow = 0.0

    /** Latest notification. A block can split across notifications, so unsent fields are inherited. */
    private var latest = TreadmillData()

    /** The treadmill's own distance count. If it drops back, the earlier value is carried as an offset. */
    private val distance = Rising()
    private val energy = Rising()

    /** Intensity in percent, set from outside; a treadmill does not report it. */
    var intensityPercent: Int? = null

    override fun accept(now: Double, input: MachineInput): List<ErgRecorder.Event> {
        if (input !is FtmsTreadmillInput) return emptyList()
        // Once finished, every further frame is ignored and the live state stays frozen.
        if (currentLive.finished) return emptyList()

        lastNow = now
        // Merged before the start check, so frames seen before movement still fill in speed,
        // incline, power and heart rate.
        latest = input.data.over(latest)
        // Fed before the clock starts, so distance counted before the first moving frame is kept
        // in the total.
        input.data.totalDistance?.let { distance.accept(it.toDouble()) }
        input.data.totalEnergy?.let { energy.accept(it.toDouble()) }

        // Start the clock on the first frame that shows movement.
        val started = startedAt ?: run {
            // Speed alone is not required: a non-zero distance count also starts the clock.
            val moving = (input.data.speedKmh ?: 0.0) > 0 || (input.data.totalDistance ?: 0) > 0
            if (!moving) return emptyList()
            now.also { startedAt = it }
        }
        val elapsed = now - started
        val out = mutableListOf<ErgRecorder.Event>()

        // One point a second is plenty for a line that moves at treadmill pace.
        val second = elapsed.toInt()
        // A point is recorded only when the whole second changes, so frames at 4.2 s and 4.8 s
        // give one point. A second skipped between frames gets no point.
        if (second != lastSecond) {
            lastSecond = second
            out += record(elapsed)
        }

        // Runs after the point is added, so the piece boundary sees the latest point.
        out += pieces.advance(elapsed, distance.value, energy.value, _strokes)
            .map { ErgRecorder.Event.Interval(it) }
        if (pieces.done) {
            currentLive = currentLive.copy(finished = true)
            out += ErgRecorder.Event.Finished
        }
        // liveState copies currentLive, so the finished flag set just above carries into the new
        // state.
        currentLive = liveState(elapsed)
        return out
    }

    /**
     * Speed in metres a second. FTMS reports km/h; everything below works in
     * metres and seconds.
     */
    private fun speedMps(): Double? = latest.speedKmh?.takeIf { it > 0 }?.div(3.6)

    private fun record(elapsed: Double): ErgRecorder.Event {
        val meters = distance.value
        // Seconds per 1000 m, e.g. 12 km/h is 3.33 m/s, which is a pace of 300. Zero when the
        // tread is stopped.
        val pace = speedMps()?.let { 1000.0 / it } ?: 0.0
        val stroke = RecordedStroke(
            elapsedSeconds = elapsed,
            distanceMeters = meters,
            paceSeconds = pace,
            watts = latest.power ?: 0,
            strokeRate = 0,
            strokeCount = _strokes.size + 1,
            heartRate = latest.heartRate,
            driveTimeSeconds = 0.0,
            recoveryTimeSeconds = 0.0,
            averageForceNewtons = 0.0,
            peakForceNewtons = 0.0,
            driveLengthMeters = 0.0,
            intervalIndex = pieces.pieceIndex,
            dragFactor = 0,
            gradePercent = latest.inclinePercent,
        )
        _strokes.add(stroke)
        return ErgRecorder.Event.Stroke(stroke)
    }

    override fun lap(now: Double): List<ErgRecorder.Event> {
        // Before the clock starts there is no piece to close.
        val started = startedAt ?: return emptyList()
        val closed = pieces.lap(now - started, distance.value, energy.value, _strokes)
        return closed.map { ErgRecorder.Event.Interval(it) }
    }

    override fun next(now: Double): List<ErgRecorder.Event> {
        val started = startedAt ?: return emptyList()
        if (currentLive.finished) return emptyList()
        return pieces.next(now - started, distance.value, energy.value, _strokes)
            .map { ErgRecorder.Event.Interval(it) }
    }

    override fun stop(now: Double): List<ErgRecorder.Event> {
        val started = startedAt ?: return emptyList()
        if (currentLive.finished) return emptyList()
        return pieces.close(now - started, distance.value, energy.value, _strokes)
            .map { ErgRecorder.Event.Interval(it) }
    }

    override fun endedEarly(): Boolean = pieces.endedEarly()

    /**
     * Which piece the run is on, and whether it is resting; null before the
     * run has started or once the program is done.
     */
    fun phase(now: Double = lastNow): Pair<Int, Boolean>? {
        val started = startedAt ?: return null
        val resolved = pieces.clock(now - started, distance.value, energy.value)
        return if (resolved.done) null else resolved.index to resolved.rest
    }

    private fun liveState(elapsed: Double): LiveState {
        val (pieceStart, pieceStartMeters, _) = pieces.phaseStart()
        val phase = pieces.clock(elapsed, distance.value, energy.value)
        return currentLive.copy(
            elapsedSeconds = elapsed,
            distanceMeters = distance.value,
            intervalIndex = pieces.pieceIndex,
            intervalElapsedSeconds = elapsed - pieceStart,
            intervalDistanceMeters = distance.value - pieceStartMeters,
            paceSeconds = speedMps()?.let { 1000.0 / it },
            watts = latest.power,
            heartRate = latest.heartRate,
            speedMps = speedMps(),
            gradePercent = latest.inclinePercent,
            intensityPercent = intensityPercent,
            resting = pieces.resting,
            restSecondsLeft = if (pieces.resting && phase.unit == PieceUnit.TIME && phase.countsDown) phase.value else null,
            restElapsedSeconds = if (pieces.resting) elapsed - pieceStart else null,
            restOfIndex = if (pieces.resting) pieces.pieceIndex else null,
            averagePaceSeconds = if (distance.value > 0 && elapsed > 0) elapsed / distance.value * 1000.0 else null,
            calories = latest.totalEnergy?.let { energy.value.toInt() },
            started = true,
        )
    }

    /**
     * Keeps a cumulative reading rising: when the raw count drops below the
     * previous one, the previous value is added to an offset, so the total
     * carries on from where it was.
     */
    private class Rising {
        private var last = 0.0
        private var offset = 0.0
        var value = 0.0
            private set

        fun accept(raw: Double) {
            // A drop in the raw count adds the previous reading to the offset, e.g. 950 then 20
            // gives 970. An equal reading is not a drop.
            if (raw < last) offset += last
            last = raw
            value = offset + raw
        }
    }

    companion object {
        const val MACHINE = "treadmill"
    }
}
