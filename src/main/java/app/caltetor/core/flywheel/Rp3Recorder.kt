package app.caltetor.core.flywheel

import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.MachineTick
import app.caltetor.core.pm5.PhonePieces
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.recording.PieceUnit
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Turns the RP3's flywheel pulses into workout events and live state: clean the intervals,
 * decode them into strokes, and hand each stroke to [PhonePieces] for the piece boundaries.
 * There is no distance signal, so distance integrates a speed derived from each stroke's
 * watts: v = (watts / powerSpeedConstant)^(1/3) times the per-boat speed factor.
 */
class Rp3Recorder(
    program: Pm5Program?,
    private val model: Rp3Model,
    /** Picks the per-boat speed factor; defaults to "4x". */
    val boatType: String = "4x",
    /** Rider-supplied body weight. */
    val bodyWeightKg: Double = 90.0,
) : MachineRecorder {

    override val machine: String = "rower"

    private val pieces = PhonePieces(program)
    private val cleaner = PulseCleaner()
    private val physics = FlywheelStrokes(model.magnets, model.inertia, model.handleRadius)

    private val _strokes = mutableListOf<RecordedStroke>()

    /** Finished strokes, oldest first. */
    override val strokes: List<RecordedStroke> get() = _strokes

    /**
     * live starts with finished false; it is only replaced via copy, so a finished flag set in
     * pieceEvents survives the liveState refresh.
     */
    override var live: LiveState = LiveState(machine = machine)
        private set

    private var distance = 0.0
    private var lastStroke: RecordedStroke? = null
    private var startedAt: Double? = null

    /** Pulse intervals regularised by the cleaner so far. */
    val pulsesRepaired: Int get() = cleaner.repaired

    /** Completed piece splits, oldest first. */
    override val intervals get() = pieces.intervals

    override fun accept(now: Double, input: MachineInput): List<ErgRecorder.Event> {
        if (live.finished) return emptyList()
        val events = mutableListOf<ErgRecorder.Event>()
        when (input) {
            is Rp3PulsesInput -> {
                // The clock starts at the first non-empty pulse batch, so ticks and empty batches
                // before then return no events.
                if (startedAt == null && input.intervals.isNotEmpty()) startedAt = now
                val start = startedAt ?: return emptyList()
                for (iv in input.intervals) {
                    // The cleaner may hold back, pass through or repair an interval, so one raw
                    // interval can yield zero or several cleaned ones.
                    for (fixed in cleaner.accept(iv.toDouble())) {
                        // physics returns null until a stroke completes.
                        val finished = physics.accept(fixed.toDouble()) ?: continue
                        // Every stroke finished within one batch gets the same timestamp, now
                        // minus start.
                        events += stroke(finished, now - start, input.heartRate)
                    }
                }
            }
            MachineTick -> {
                if (startedAt == null) return emptyList()
            }
            else -> return emptyList()
        }
        // Safe to assert: both branches return early while startedAt is still null.
        val t = now - startedAt!!
        events += pieceEvents(t)
        live = liveState(t)
        return events
    }

    private fun stroke(s: FlywheelStroke, t: Double, heartRate: Int?): ErgRecorder.Event {
        // v = (P / powerSpeedConstant)^(1/3) with the per-boat factor, integrated over the stroke's own duration.
        val speed = s.watts
            ?.coerceAtLeast(0.0)
            ?.takeIf { it > 0 }
            ?.let { watts ->
                (watts / model.powerSpeedConstant).pow(1.0 / 3) * (model.boatSpeedFactors[boatType] ?: 1.0)
            }
        // Zero, negative or missing watts add no distance. At 4 m/s, a 2.5 s stroke adds 10 m.
        speed?.let { distance += it * s.seconds }
        // Drag is only known when the model carries both a k-factor scale and an inertia.
        val drag = model.kFactorScale?.let { scale -> model.inertia?.let { inertia -> scale * s.dragRatio * inertia } }
        val recorded = RecordedStroke(
            elapsedSeconds = t,
            distanceMeters = distance,
            paceSeconds = speed?.let { 500.0 / it } ?: 0.0,
            watts = s.watts?.coerceAtLeast(0.0)?.roundToInt() ?: 0,
            strokeRate = s.strokeRate.roundToInt(),
            strokeCount = _strokes.size + 1,
            heartRate = heartRate,
            driveLengthMeters = s.driveLengthMeters ?: 0.0,
            driveTimeSeconds = s.driveSeconds,
            recoveryTimeSeconds = s.recoverySeconds,
            peakForceNewtons = s.peakForceNewtons ?: 0.0,
            averageForceNewtons = s.averageForceNewtons ?: 0.0,
            intervalIndex = pieces.pieceIndex,
            dragFactor = drag?.let { (it * 100.0).roundToInt() } ?: 0,
            forceCurveNewtons = s.forceCurveNewtons.map { it.roundToInt() },
        )
        _strokes += recorded
        lastStroke = recorded
        return ErgRecorder.Event.Stroke(recorded)
    }

    private fun pieceEvents(t: Double): List<ErgRecorder.Event> {
        val events = mutableListOf<ErgRecorder.Event>()
        // The trigger stroke belongs to the piece that just ENDED.
        if (lastStroke?.elapsedSeconds == t) {
            for (summary in pieces.resume(t, distance, 0.0, _strokes)) {
                events += ErgRecorder.Event.Interval(summary)
            }
        }
        for (summary in pieces.advance(t, distance, 0.0, _strokes)) {
            events += ErgRecorder.Event.Interval(summary)
        }
        if (pieces.done) {
            // accept returns nothing from now on.
            live = live.copy(finished = true)
            events += ErgRecorder.Event.Finished
        }
        return events
    }

    /** Manual split mid-piece: close what's open here. */
    override fun lap(now: Double): List<ErgRecorder.Event> {
        val start = startedAt ?: return emptyList()
        return pieces.lap(now - start, distance, 0.0, _strokes).map { ErgRecorder.Event.Interval(it) }
    }

    /** Early save: close what's open at the current flywheel position. */
    override fun stop(now: Double): List<ErgRecorder.Event> {
        val start = startedAt ?: return emptyList()
        // Once live.finished is set, stop closes nothing.
        if (live.finished) return emptyList() // a completed workout finished itself; nothing to close
        return pieces.close(now - start, distance, 0.0, _strokes).map { ErgRecorder.Event.Interval(it) }
    }

    override fun endedEarly(): Boolean = pieces.endedEarly()

    private fun liveState(t: Double): LiveState {
        val (start, startMeters, _) = pieces.phaseStart()
        val target = pieces.clock(t, distance, 0.0)
        val resting = pieces.resting
        val last = lastStroke
        // Keep showing the last reading for STALE_SECONDS after it lands, then blank it.
        val fresh = last != null && t - last.elapsedSeconds < STALE_SECONDS
        return live.copy(
            elapsedSeconds = t,
            distanceMeters = distance,
            intervalIndex = pieces.pieceIndex,
            intervalElapsedSeconds = t - start,
            intervalDistanceMeters = distance - startMeters,
            strokeRate = if (fresh) last?.strokeRate else null,
            watts = if (fresh && model.complete) last?.watts else null,
            paceSeconds = if (fresh) last?.paceSeconds?.takeIf { it > 0 } else null,
            dragFactor = last?.dragFactor?.takeIf { it > 0 },
            resting = resting,
            restSecondsLeft = if (resting && target.unit == PieceUnit.TIME && target.countsDown) target.value else null,
            restElapsedSeconds = if (resting) t - start else null,
            restOfIndex = if (resting) pieces.pieceIndex else null,
            strokeCount = _strokes.size.takeIf { it > 0 },
            started = true,
        )
    }

    private companion object {
        const val STALE_SECONDS = 6.0
    }
}
