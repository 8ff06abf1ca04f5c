package app.caltetor.core.cycling

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.roundToInt

/**
 * Eases the issued grade toward the target every ride tick, then decides when the smoothed value
 * is worth sending: only on change, only after [minInterval] seconds.
 */
internal class GradeWriter(
    private val timeConstant: Double = 0.7,
    private val minInterval: Double = 0.25,
) {
    private var smoothed: Double? = null
    private var lastAt = 0.0
    private var lastSent: Double? = null
    private var lastSentAt = -1e9

    /** Feed the current target. Returns the grade to write (%), or null to keep holding. */
    fun next(now: Double, target: Double): Double? {
        smoothed = when (val current = smoothed) {
            null -> target
            else -> current + (target - current) * (1 - exp(-(now - lastAt).coerceAtLeast(0.0) / timeConstant))
        }
        lastAt = now
        val grade = (smoothed!! * 100).roundToInt() / 100.0 // two decimals
        val changed = lastSent == null || abs(grade - lastSent!!) >= MIN_CHANGE
        // Settled within MIN_CHANGE of the target while the last write differs: send the final value.
        val settledEnough = lastSent != null && grade != lastSent && abs(target - smoothed!!) < MIN_CHANGE
        // The minInterval gate applies even to a settling write, so it may arrive a tick later.
        if ((!changed && !settledEnough) || now - lastSentAt < minInterval) return null
        lastSent = grade
        lastSentAt = now
        return grade
    }

    /** Forget the smoothing and the last sent value: the next [next] call fires regardless of change. */
    fun reset() {
        smoothed = null
        lastSent = null
        // A far-past time makes the first write after reset pass the minInterval gate.
        lastSentAt = -1e9
    }

    companion object {
        /** Smallest grade change (%) sent to the trainer. */
        const val MIN_CHANGE = 0.1
    }
}
