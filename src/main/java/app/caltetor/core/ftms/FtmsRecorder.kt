package app.caltetor.core.ftms

import app.caltetor.core.pm5.ErgRecorder.Event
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
 * Builds a workout from an FTMS rower's data frames: strokes (counted by the
 * machine, or estimated from its stroke rate), intervals and the live state.
 *
 * It emits Stroke events like the other recorders; where the stroke count
 * can't be used, strokes are estimated and [strokesEstimated] is set.
 */
class FtmsRecorder(
    program: Pm5Program,
    /** When set, the machine's stroke count is not trusted and strokes are
     * estimated from the stroke rate instead. */
    private val frozenStrokeCount: Boolean = false
) : MachineRecorder {

    private val pieces = PhonePieces(program)
    private val _strokes = mutableListOf<RecordedStroke>()
    override val strokes: List<RecordedStroke> get() = _strokes
    override val intervals: List<IntervalSummary> get() = pieces.intervals
    override val machine: String = "rower"
    override var live: LiveState = LiveState(machine = "rower")
        private set
    /** True once any stroke was estimated from the rate instead of counted. */
    var strokesEstimated: Boolean = false
        private set

    private var latest: RowerData = RowerData()

    private val distance = Monotone()
    private val energy = Monotone()
    private val count = Monotone()

    // Lifetime energy from the model, for machines that don't send theirs.
    private var countedKcal = 0.0

    private var startedAt: Double? = null

    /** Number of the last stroke written. */
    private var written = 0

    /** Strokes so far, fractional while estimated from the rate. */
    private var estimated = 0.0
    private var lastAt = 0.0

    private var lastCount: Int? = null
    private var lastCountChangeAt = 0.0

    // Power averaged over the current work phase.
    private var pieceWattSeconds = 0.0
    private var pieceSeconds = 0.0
    private var averageOf = -1

    override fun accept(now: Double, input: MachineInput): List<Event> {
        // Frames from another machine type, or any frame after the workout has finished, are
        // ignored and give no events.
        if (input !is FtmsRowerInput || live.finished) return emptyList()

        val data = input.data
        latest = data.over(latest)

        // These totals are fed to the counters before the start check, so frames from before any
        // movement still set their baselines.
        data.totalDistance?.let { distance.accept(it.toDouble()) }
        data.totalEnergy?.let { energy.accept(it.toDouble()) }
        data.strokeCount?.let { count.accept(it.toDouble()) }

        // The clock starts with the first sign of movement.
        val moving = (data.strokeCount ?: 0) > 0 ||
            (data.totalDistance ?: 0) > 0 ||
            (data.strokeRate ?: 0.0) > 0.0
        if (startedAt == null) {
            // Frames from before any movement give no events and leave the live state unchanged.
            if (!moving) return emptyList()
            startedAt = now
            lastCountChangeAt = now
        }

        val events = mutableListOf<Event>()
        // Event times are seconds since the first moving frame.
        val t = now - startedAt!!

        accumulate(now)

        // New strokes resume the pieces.
        val newStrokes = strokesFor(now, t)
        if (newStrokes.isNotEmpty()) pieces.resume(t, distance.value, kcal(), _strokes)
        events += newStrokes

        // This is set only after accumulate and strokesFor, because both measure the gap from the
        // previous frame.
        lastAt = now
        events += pieceEvents(t)
        live = liveState(t)
        return events
    }

    /** Strokes that happened since the last event, stamped at time t. */
    private fun strokesFor(now: Double, t: Double): List<Event> {
        // This uses the counter's running total, so a count that resets on the machine still
        // numbers upward. It is null only while the merged frame has no stroke count.
        val reported = latest.strokeCount?.let { count.value.toInt() }
        val reportedMoved = reported != null && (lastCount == null || reported != lastCount)
        if (reportedMoved) {
            lastCount = reported
            lastCountChangeAt = now
        }

        val rowerRate = latest.strokeRate ?: 0.0

        // The machine's count is used unless it is flagged as frozen, or it has
        // stood still longer than FROZEN_SECONDS while the rate says rowing.
        if (reported != null && !frozenStrokeCount && (reportedMoved || rowerRate <= 0.0
                || now - lastCountChangeAt <= FROZEN_SECONDS)) {
            // An unchanged count gives no stroke. A jump of several gives a single stroke,
            // numbered with the new total.
            if (!reportedMoved || reported == 0) return emptyList()
            // Keeps the estimate level with the count, so a switch to rate estimation carries on
            // from the counted total.
            estimated = reported.toDouble()
            return listOf(stroke(t, reported))
        }

        // Otherwise strokes are estimated from the rate.
        if (rowerRate <= 0.0) return emptyList()
        // At 24 strokes/min, a 2 s gap adds 0.8 strokes. A longer gap counts as only 3 s, which
        // adds at most 1.2 strokes.
        // The first frame after the start adds nothing, because lastAt still lies before startedAt.
        val gap = if (lastAt < startedAt!!) 0.0 else (now - lastAt).coerceIn(0.0, MAX_GAP_SECONDS)
        estimated += rowerRate / 60.0 * gap
        val whole = estimated.toInt()
        if (whole <= written) return emptyList()
        strokesEstimated = true
        // Each whole stroke passed gets its own event, and all of them are stamped at t.
        return (written + 1..whole).map { stroke(t, it) }
    }

    private fun stroke(t: Double, number: Int): Event {
        val recorded = RecordedStroke(
            elapsedSeconds = t,
            distanceMeters = distance.value,
            paceSeconds = latest.pace?.toDouble() ?: 0.0,
            watts = latest.power ?: 0,
            strokeRate = (latest.strokeRate ?: 0.0).toInt(),
            strokeCount = number,
            heartRate = latest.heartRate,
            recoveryTimeSeconds = 0.0,
            peakForceNewtons = 0.0,
            averageForceNewtons = 0.0,
            driveTimeSeconds = 0.0,
            driveLengthMeters = 0.0,
            intervalIndex = pieces.pieceIndex,
            dragFactor = 0
        )
        _strokes.add(recorded)
        written = number
        return Event.Stroke(recorded)
    }

    private fun pieceEvents(t: Double): List<Event> {
        val events = mutableListOf<Event>()
        pieces.advance(t, distance.value, kcal(), _strokes).forEach { events += Event.Interval(it) }
        if (pieces.done) {
            live = live.copy(finished = true)
            events += Event.Finished
        }
        return events
    }

    override fun lap(now: Double): List<Event> {
        val startedAt = startedAt ?: return emptyList()
        val events = mutableListOf<Event>()
        pieces.lap(now - startedAt, distance.value, kcal(), _strokes).forEach { events += Event.Interval(it) }
        return events
    }

    override fun stop(now: Double): List<Event> {
        val startedAt = startedAt ?: return emptyList()
        // Once the pieces are done, stopping emits nothing more.
        if (live.finished) return emptyList()
        val events = mutableListOf<Event>()
        pieces.close(now - startedAt, distance.value, kcal(), _strokes).forEach { events += Event.Interval(it) }
        return events
    }

    override fun endedEarly() = pieces.endedEarly()

    private fun liveState(t: Double): LiveState {
        val phaseStart = pieces.phaseStart()
        val piece = pieces.clock(t, distance.value, kcal())
        val resting = pieces.resting
        val current = live

        // averageWatts prefers the machine's figure and otherwise uses the work-phase average.
        // restSecondsLeft is set only while a timed rest counts down.
        return current.copy(
            elapsedSeconds = t,
            distanceMeters = distance.value,
            intervalIndex = pieces.pieceIndex,
            intervalElapsedSeconds = t - phaseStart.first,
            intervalDistanceMeters = distance.value - phaseStart.second,
            paceSeconds = latest.pace?.toDouble()?.takeIf { it > 0 },
            strokeRate = latest.strokeRate?.toInt(),
            watts = latest.power,
            heartRate = latest.heartRate,
            resistanceLevel = latest.resistanceLevel,
            resting = resting,
            restSecondsLeft = if (resting && piece.unit == PieceUnit.TIME && piece.countsDown) piece.value else null,
            restElapsedSeconds = if (resting) t - phaseStart.first else null,
            restOfIndex = if (resting) pieces.pieceIndex else null,
            averageWatts = latest.averagePower?.takeIf { it > 0 } ?: if (pieceSeconds > 0) {
                (pieceWattSeconds / pieceSeconds).roundToInt().takeIf { it > 0 }
            } else null,
            averagePaceSeconds = latest.averagePace?.toDouble()?.takeIf { it > 0 },
            calories = kcal().toInt(),
            strokeCount = _strokes.size.takeIf { it > 0 },
            started = true
        )
    }

    /** Time, watt-seconds and modelled kcal since the last frame. */
    private fun accumulate(now: Double) {
        // The first frame after the start adds no time, because lastAt still lies before
        // startedAt.
        val seconds = if (lastAt < startedAt!!) {
            0.0
        } else {
            (now - lastAt).coerceIn(0.0, MAX_GAP_SECONDS)
        }
        // Negative power counts as zero for both the average and the kcal model.
        val watts = (latest.power ?: 0).coerceAtLeast(0)

        // The average restarts with each piece and skips rests.
        val phase = pieces.pieceIndex
        // averageOf starts at -1, so the first frame always resets the sums.
        if (phase != averageOf) {
            averageOf = phase
            pieceWattSeconds = 0.0
            pieceSeconds = 0.0
        }
        if (!pieces.resting) {
            pieceWattSeconds += watts * seconds
            pieceSeconds += seconds
        }

        // The model for kcal, used only if the machine reports no energy.
        if (watts > 0) countedKcal += (300.0 + 4 * watts * 0.8604) / 3600.0 * seconds
    }

    /** kcal for this recording: the machine's total when it reports one,
     * otherwise the modelled count. */
    private fun kcal(): Double = if (latest.totalEnergy != null) energy.value else countedKcal

    /**
     * Keeps a counter rising across resets: when the raw value drops, the
     * last value is added to the offset.
     */
    private class Monotone {
        var value = 0.0
            private set
        private var offset = 0.0
        private var last = 0.0

        fun accept(raw: Double) {
            // Any drop counts as a reset. For example, 520 followed by 10 gives an offset of 520
            // and a value of 530.
            if (raw < last) offset += last
            last = raw
            value = offset + raw
        }
    }

    private companion object {
        /** Longest gap between frames that counts toward time and strokes. */
        const val MAX_GAP_SECONDS = 3.0

        /** How long the count may stand still while the rate is live before
         * strokes are estimated from the rate instead. */
        const val FROZEN_SECONDS = 5.0
    }
}
