package app.caltetor.core.pm5

import kotlin.math.exp

/** Skiba anaerobic work-capacity math: W'bal drains with work above critical power and refills
 *  below it. */
object WPrimeBalance {

    /** Longest span of a stroke charged at its own power; the rest of a longer gap counts as rest
     *  (zero watts). */
    private const val MAX_WORK_STEP_S = 5.0

    /** One step of the Skiba model: drain during efforts above CP, refill — exponentially toward
     *  W' — below it. */
    fun step(balance: Double, watts: Double, seconds: Double, cp: Double, wPrime: Double): Double =
        if (watts > cp) balance - (watts - cp) * seconds
        else wPrime - (wPrime - balance) * exp(-(cp - watts) * seconds / wPrime)

    /** W' remaining at the end of [strokes] under ([cp], [wPrime]), starting from a full store and
     *  weighted by the time between strokes. Null when there are no strokes or CP or W' is not
     *  positive. */
    fun fromStrokes(strokes: List<RecordedStroke>, cp: Double, wPrime: Double): Double? {
        if (strokes.isEmpty() || cp <= 0.0 || wPrime <= 0.0) return null
        var bal = wPrime
        // Each stroke's watts are charged over the gap until the next stroke.
        strokes.forEachIndexed { index, stroke ->
            val next = strokes.getOrNull(index + 1)
            // The last stroke lasts its own drive and recovery; a long gap is split into a bounded
            // work part and a zero-watt rest part.
            val dt = if (next != null) next.elapsedSeconds - stroke.elapsedSeconds
                else stroke.driveTimeSeconds + stroke.recoveryTimeSeconds
            // Repeated or out-of-order timestamps add no time.
            if (dt <= 0) return@forEachIndexed                 // skip non-positive gaps
            // A 12 s gap charges 5 s at the stroke's watts, then 7 s at zero watts.
            val workDt = minOf(dt, MAX_WORK_STEP_S)
            // At exactly CP the refill exponent is zero, so the balance is unchanged.
            bal = step(bal, stroke.watts.toDouble(), workDt, cp, wPrime)
            if (dt > workDt) bal = step(bal, 0.0, dt - workDt, cp, wPrime)
        }
        return bal
    }
}
