package app.caltetor.core.flywheel

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Structural repair of the pulse stream, applied BEFORE anything
 * physical looks at it.
 *
 * Each period is judged against the median of the last three accepted
 * periods. A period above missedRatio of it and close to a whole
 * multiple (up to 4) is split into that many periods; one below
 * doubledRatio is held back and merged with the next when their sum
 * fits the prediction. When the last three periods disagree by more
 * than 25 % no prediction is made and nothing is repaired.
 */
class PulseCleaner(
    private val stoppedSeconds: Double = 0.5,
    private val missedRatio: Double = 1.6,
    private val doubledRatio: Double = 0.6,
) {
    private val recent = ArrayDeque<Double>()
    private var held: Double? = null

    /** @return the pulse periods to feed downstream, in order —
     *  usually one; several for a split missed pulse or a committed
     *  held pulse; none while a short period is held back. */
    fun accept(dt: Double): List<Double> {
        val predicted = predicted()
        if (predicted == null || dt > stoppedSeconds) {
            // No reference yet or a stop: pass the stream through;
            // a stop clears the history.
            val out = listOfNotNull(held) + dt
            held = null
            // After a stop, three fresh periods are needed before any repair.
            if (dt > stoppedSeconds) recent.clear() else remember(dt)
            return out
        }
        held?.let {
            held = null
            val merged = it + dt
            val ratio = merged / predicted
            // For example, with a prediction of 0.10, a held 0.04 plus 0.05 gives 0.09 (ratio
            // 0.9), which is emitted as one period.
            if (ratio in doubledRatio..missedRatio) {
                repaired++
                remember(merged)
                return listOf(merged)
            }
            // The partner wasn't a doubled split after all: commit the
            // held pulse and re-judge this one against the unchanged
            // reference.
            return listOf(it) + accept(dt)
        }
        val ratio = dt / predicted
        if (ratio > missedRatio) {
            // Near a whole multiple of the prediction: split into that
            // many periods, up to 4.
            val lost = ratio.roundToInt()
            // For example, ratio 3.1 rounds to 3 and becomes three periods of dt/3. Ratio 2.4 is
            // 0.4 from 2, so it falls through and passes unchanged.
            if (abs(ratio - lost) < 0.25 && lost <= 4) {
                repaired += lost - 1
                return generateSequence { dt / lost }.take(lost).toList()
                    .also { it.forEach(::remember) }
            }
        }
        // A long period that is not near a multiple reaches here and is passed on as it is.
        if (ratio < doubledRatio) {
            held = dt
            return emptyList()
        }
        remember(dt)
        return listOf(dt)
    }

    /**
     * The steady period to judge against: the median of the last three.
     * Refuses to predict when the largest of them exceeds the smallest
     * by more than 25 %.
     */
    private fun predicted(): Double? {
        if (recent.size < 3) return null
        val last3 = recent.takeLast(3).sorted()
        // For example, 0.10, 0.11 and 0.13: 0.13 exceeds 0.125, so there is no prediction.
        if (last3[2] > last3[0] * 1.25) return null
        return last3[1]
    }

    private fun remember(dt: Double) {
        recent.addLast(dt)
        // Five are kept, but only the last three are ever read.
        while (recent.size > 5) recent.removeFirst()
    }

    /** Count of repaired pulses. */
    var repaired: Int = 0
        private set
}
