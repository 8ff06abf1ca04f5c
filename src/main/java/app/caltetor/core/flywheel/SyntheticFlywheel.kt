package app.caltetor.core.flywheel

import kotlin.math.PI
import kotlin.math.sin

/**
 * A mathematically generated flywheel: step the ODE I·ω' = τ − d·ω² in fixed time steps and
 * emit a pulse interval whenever accumulated rotation crosses the next magnet, linearly
 * interpolated within the step.
 *
 * The generator is deterministic: identical inputs give bit-for-bit identical intervals.
 */
class SyntheticFlywheel(
    val inertia: Double = 0.1,
    val drag: Double = 1.0e-4,
    val magnets: Int = 8,
    val handleRadius: Double = 0.03,
    val strokeRate: Double = 24.0,
    val peakForce: Double = 300.0,
    val driveFraction: Double = 0.40,
    val startOmega: Double = 0.0,
) {
    class Run(val intervals: List<Double>, val strokes: List<TrueStroke>)
    data class TrueStroke(val watts: Double, val driveLength: Double, val seconds: Double)

    fun model(name: String) = Rp3Model(
        name = name,
        magnets = magnets,
        inertia = inertia,
        handleRadius = handleRadius,
    )

    /**
     * Integrates [strokes] strokes at [strokeRate]. The handle force is a half-sine over the
     * first [driveFraction] of each stroke (peak [peakForce], then off); the drive length is the
     * rotation during the drive times [handleRadius], and the true watts are the work per stroke
     * period.
     */
    fun run(strokes: Int, step: Double = 0.02e-3): Run {
        /**
         * At 24 strokes per minute the period is 2.5 s.
         */
        val period = 60.0 / strokeRate
        /**
         * Eight magnets give π/4 rad between pulses.
         */
        val slice = 2 * PI / magnets
        var omega = startOmega
        var angle = 0.0
        var clock = 0.0
        /**
         * The first interval runs from time 0 to the first crossing, one slice in.
         */
        var nextBoundary = slice
        var lastCrossing = 0.0
        val intervals = mutableListOf<Double>()
        val truth = mutableListOf<TrueStroke>()

        repeat(strokes) { k ->
            val strokeEnd = (k + 1) * period
            var driveAngle = 0.0
            var work = 0.0
            // The clock carries over between strokes, so a stroke can run past strokeEnd by part
            // of a step. inStroke is measured from k·period.
            while (clock < strokeEnd) {
                val inStroke = clock - k * period
                val force = if (inStroke < driveFraction * period) {
                    peakForce * sin(PI * inStroke / (driveFraction * period))
                } else 0.0
                val tau = handleRadius * force
                // Explicit Euler step; the clamp stops drag from driving ω below zero.
                val next = (omega + (tau - drag * omega * omega) / inertia * step).coerceAtLeast(0.0)
                // Trapezoidal angle from the ω at the start and end of the step.
                val dTheta = 0.5 * (omega + next) * step
                val nextAngle = angle + dTheta
                omega = next
                // τ is zero in the recovery, so all work comes from the drive.
                work += tau * dTheta
                if (force > 0.0) driveAngle += dTheta
                // Interpolate each magnet crossing within this step from the step's start.
                while (nextAngle >= nextBoundary) {
                    // dTheta is positive here, since angle is below nextBoundary and nextAngle is
                    // at or above it.
                    val crossing = clock + (nextBoundary - angle) * step / dTheta
                    intervals += crossing - lastCrossing
                    nextBoundary += slice
                    lastCrossing = crossing
                }
                clock += step
                angle = nextAngle
            }
            truth += TrueStroke(
                watts = work / period,
                driveLength = driveAngle * handleRadius,
                seconds = period,
            )
        }
        return Run(intervals, truth)
    }

    /** [intervals] with pulse [index] merged into the next, as if one magnet went unseen. */
    fun missed(intervals: List<Double>, index: Int): List<Double> =
        intervals.toMutableList().also { it[index] += it.removeAt(index + 1) }

    /** [intervals] with pulse [index] split into two ([fraction] / rest). */
    fun doubled(intervals: List<Double>, index: Int, fraction: Double = 0.3): List<Double> =
        intervals.toMutableList().also {
            // The total is kept: 0.1 s with fraction 0.3 becomes 0.03 s and 0.07 s.
            val whole = it[index]
            it[index] = whole * fraction
            it.add(index + 1, whole * (1 - fraction))
        }
}
