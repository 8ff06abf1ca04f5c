package app.caltetor.core.flywheel

import kotlin.math.PI

/**
 * Stroke segmenter and per-stroke power meter over a stream of flywheel
 * pulse periods.
 *
 * Catch and finish are detected from the drag-corrected angular
 * acceleration (α + K·ω²) with hysteresis. The drag ratio K follows the
 * law α = −K·ω² on the recovery and is refit from each stroke's
 * recovery leg.
 */
class FlywheelStrokes(
    private val magnets: Int?,
    private val inertia: Double?,
    private val handleRadius: Double?,
    /** Minimum accepted stroke length. */
    private val minStrokeSeconds: Double = 1.0,
    private val stoppedSeconds: Double = 0.5,
    /** Consecutive pulses in the new state before declaring a transition. */
    private val confirmPulses: Int = 3,
    /** Trailing average length on α for phase detection. */
    private val smoothing: Int = 3,
) {
    /**
     * Angle per pulse, for example 4 magnets give π/2 rad. Without a magnet count this is 1.0, so
     * omega is pulses per second rather than radians, and the physical outputs stay null.
     */
    private val theta: Double = magnets?.let { 2.0 * PI / it } ?: 1.0

    private data class Pulse(
        val time: Double,
        val dt: Double,
        val omega: Double,
        val alpha: Double,
        val omegaMid: Double,
        val raw: Double,
    )

    private val pulses = mutableListOf<Pulse>() // trimmed at each stroke
    private val rawAlpha = ArrayDeque<Double>() // trailing dω/dt for smoothing

    private var t = 0.0            // stream time of the latest pulse
    private var originTime: Double? = null // start of motion after rest
    private var fromRest = true    // no catch seen since the last stop
    private var motionStart: Double? = null
    private var lastOmega: Double? = null
    private var lastDt: Double? = null

    private var catchIndex: Int? = null   // index of the current catch in `pulses`
    private var finishIndex: Int? = null  // index of the following finish
    private var inDrive = false           // current phase, hysteresis state
    private var streak = 0

    /** Drag-to-inertia ratio, refit from each stroke's recovery leg. */
    private var dragRatio = 0.0
    private var haveDrag = false // at least one recovery leg measured

    /** Current drag ratio. */
    val currentDragRatio: Double get() = dragRatio

    /** Feed one wheel period. Returns a stroke if this pulse completed one. */
    fun accept(dt: Double): FlywheelStroke? {
        // A period longer than stoppedSeconds is never turned into omega or alpha. It only ends
        // the stroke.
        if (dt > stoppedSeconds) return stop(dt)
        // Recorded before t advances, so it marks the start of the first period after rest.
        if (lastOmega == null && motionStart == null) motionStart = t
        t += dt

        val omega = theta / dt
        val prevOmega = lastOmega
        val prevDt = lastDt
        lastOmega = omega
        lastDt = dt
        // Alpha needs two periods, so the first pulse after rest or start adds nothing to
        // `pulses`.
        if (prevOmega == null || prevDt == null) return null

        // The mean of the two periods is the time between their midpoints, for example dt 0.02 and
        // 0.03 give 0.025 s.
        val alpha = (omega - prevOmega) / ((dt + prevDt) / 2.0)
        rawAlpha.addLast(alpha)
        while (rawAlpha.size > smoothing) rawAlpha.removeFirst()
        val alphaSmooth = rawAlpha.average()
        val omegaMid = (omega + prevOmega) / 2.0
        pulses += Pulse(t, dt, omega, alphaSmooth, omegaMid, alpha)
        return phase(pulses.lastIndex)
    }

    // Acceleration left after drag: positive while the handle drives
    // the wheel.
    private fun residual(p: Pulse) = p.alpha + dragRatio * p.omegaMid * p.omegaMid

    // Drive threshold: 15 % of the current drag deceleration.
    private fun margin(p: Pulse) = dragRatio * 0.15 * p.omegaMid * p.omegaMid

    // Hysteresis phase detection: a phase change needs confirmPulses
    // pulses in a row in the new state.
    private fun phase(i: Int): FlywheelStroke? {
        val pulse = pulses[i]
        // Before the first drag fit dragRatio is 0, so the margin is 0 and any positive smoothed
        // alpha counts as drive.
        val driving = residual(pulse) > margin(pulse)
        // Any pulse that agrees with the current phase resets the count, so the new state must
        // hold for consecutive pulses.
        streak = if (driving != inDrive) streak + 1 else 0
        if (streak < confirmPulses) return null

        // Transition confirmed: confirmPulses-1 pulses ago.
        streak = 0
        inDrive = driving
        // This is the first pulse of the confirming run, for example i = 10 with confirmPulses = 3
        // gives 8.
        val change = i - confirmPulses + 1
        return if (driving) catchAt(change) else {
            finishIndex = change
            null
        }
    }

    private fun catchAt(change: Int): FlywheelStroke? {
        val c = catchIndex
        val f = finishIndex
        if (c == null || f == null || f <= c) {
            // First catch — or a phase change without a visible finish:
            // keep this one as the fresh catch and try again next time.
            catchIndex = change
            finishIndex = null
            // Only the first catch after rest moves the start back to the beginning of motion.
            if (fromRest) originTime = motionStart
            fromRest = false
            return null
        }
        // Catches closer than minStrokeSeconds are rejected.
        if (pulses[change].time - pulses[c].time < minStrokeSeconds) {
            finishIndex = null
            return null
        }
        val stroke = stroke(c, f, change)
        // Keep EDGE pulses before the new catch so the next stroke's
        // force window can reach back.
        val carry = (change - EDGE).coerceAtLeast(0)
        val trimmed = pulses.subList(carry, pulses.size).toList()
        pulses.clear()
        pulses += trimmed
        catchIndex = change - carry
        finishIndex = null
        // Later strokes start at their own catch.
        originTime = null
        return stroke
    }

    /**
     * One stroke from its pulse window: catch [c], finish [f], next
     * catch [change]. The drag ratio is refit from the recovery leg
     * (finish→next catch, two pulses dropped at each end) as a
     * non-negative least-squares fit of α = −K·ω².
     */
    private fun stroke(c: Int, f: Int, change: Int): FlywheelStroke {
        // This needs at least 8 recovery pulses, since 4 are dropped at the phase edges.
        val live = pulses.subList(f, change).drop(2).dropLast(2)
        if (live.size >= 4) {
            var nomPower = 0.0  // Σ α·ω²
            var omegaQuart = 0.0 // Σ ω⁴
            for (p in live) {
                nomPower += p.alpha * p.omegaMid * p.omegaMid
                omegaQuart += p.omegaMid * p.omegaMid * p.omegaMid * p.omegaMid
            }
            if (omegaQuart > 0.0) {
                // Minimising Σ(α + Kω²)² gives K = −Σαω²/Σω⁴. A recovery that does not decelerate
                // is clamped to 0.
                val k = (-nomPower / omegaQuart).coerceAtLeast(0.0)
                // After the first fit, each new fit is averaged half and half with the old one,
                // for example 0.010 and 0.014 give 0.012.
                dragRatio = if (haveDrag) 0.5 * dragRatio + 0.5 * k else k
                haveDrag = true
            }
        }
        val k = dragRatio

        // Power: energy balance over the stroke, from the motion origin
        // after rest or from the catch.
        val catch = pulses[c]
        val finish = pulses[f]
        val nextCatch = pulses[change]
        val start = originTime ?: catch.time
        val duration = nextCatch.time - start
        // Inertia is used only with a magnet count, because omega is in radians per second only
        // then.
        val mass = inertia?.takeIf { magnets != null }
        val watts = mass?.let { m ->
            val deltaKe = 0.5 * m * (nextCatch.omega * nextCatch.omega -
                (if (originTime != null) 0.0 else catch.omega * catch.omega))
            // Energy lost to drag over the stroke.
            val friction = pulses.subList(if (originTime != null) 0 else c + 1, change + 1)
                .sumOf { p -> m * k * p.omega * p.omega * p.omega * p.dt }
            (deltaKe + friction) / duration
        }

        // Force window: from EDGE pulses before the catch (or the motion
        // origin) to EDGE pulses past the finish, keeping the pulses whose
        // raw residual exceeds 2 % of the drag term.
        val liveStart = if (originTime != null) 0 else (c - EDGE).coerceAtLeast(0)
        // The window never reaches past the next catch.
        val liveEnd = (f + EDGE).coerceAtMost(change)
        val active = pulses.slice(liveStart until liveEnd).filter { p ->
            p.raw + k * p.omegaMid * p.omegaMid > 0.02 * k * p.omegaMid * p.omegaMid
        }
        val radius = handleRadius?.takeIf { magnets != null }
        val force = if (mass != null && radius != null) active.map { p ->
            mass * (p.alpha + p.omegaMid * k * p.omegaMid) / radius
        } else emptyList()

        return FlywheelStroke(
            startSeconds = start,
            endSeconds = nextCatch.time,
            driveSeconds = finish.time - start,
            recoverySeconds = nextCatch.time - finish.time,
            driveAngle = magnets?.let { active.size * theta },
            dragRatio = k,
            watts = watts,
            forceCurveNewtons = force,
            driveLengthMeters = radius?.let { active.size * theta * it },
            endOmega = magnets?.let { nextCatch.omega },
        )
    }

    /** Full stop: cut the partial stroke, return it if meaningful, and
     *  reset so the next pull starts fresh. */
    private fun stop(dt: Double): FlywheelStroke? {
        val c = catchIndex
        val f = finishIndex
        // Emitted only with a catch, a later finish, at least one pulse after the finish, and at
        // least minStrokeSeconds of span. The last pulse stands in as the next catch.
        val stroke = if (c != null && f != null && f > c && pulses.size - 1 > f &&
            pulses.last().time - pulses[c].time >= minStrokeSeconds
        ) {
            stroke(c, f, pulses.lastIndex)
        } else null
        // The stop period still advances stream time.
        t += dt
        pulses.clear()
        rawAlpha.clear()
        lastDt = null
        lastOmega = null
        catchIndex = null
        finishIndex = null
        inDrive = false
        streak = 0
        fromRest = true
        originTime = null
        motionStart = null
        return stroke
    }

    private companion object {
        /** Pulses of lookback around catch and finish. */
        const val EDGE = 4
    }
}
