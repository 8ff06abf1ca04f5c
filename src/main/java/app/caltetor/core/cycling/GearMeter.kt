package app.caltetor.core.cycling

/**
 * Detects the gear ratio from speed and cadence.
 *
 * Accepts a value only after [steadySeconds] consecutive readings whose
 * largest is within 3% of their smallest, and freezes to the mean of that
 * window. Once a ratio is found the meter latches it.
 */
class GearMeter(
    private val wheelCircumferenceMm: Int,
    private val steadySeconds: Int = 5,
) {
    /**
     * The frozen gear ratio; null while still hunting.
     */
    var ratio: Double? = null
        private set

    private val readings = ArrayDeque<Double>()

    /**
     * Folds in one reading pair; returns the (possibly just-frozen) ratio.
     */
    fun accept(speed: Double?, cadence: Double?): Double? {
        // Once latched, later readings are ignored and the window stops changing.
        ratio?.let { return it }
        val candidate =
            if (speed != null && cadence != null) {
                measuredRatio(speed, cadence, wheelCircumferenceMm)
            } else {
                null
            }
        if (candidate == null) {
            // a gap breaks the streak
            readings.clear()
            return null
        }
        readings.addLast(candidate)
        // Only the newest steadySeconds readings are kept, so the window slides one reading at a
        // time.
        if (readings.size > steadySeconds) readings.removeFirst()
        // Readings of 3.00 to 3.08 pass because 3.08 / 3.00 ≈ 1.027, while 3.10 / 3.00 ≈ 1.033
        // does not.
        if (readings.size == steadySeconds &&
            readings.max() / readings.min() < 1.03
        ) {
            ratio = readings.average()
        }
        return ratio
    }

    companion object {
        /**
         * The measured ratio of one (speed, cadence) pair, or null below
         * 40 rpm cadence or 2.0 speed.
         */
        fun measuredRatio(speed: Double, cadence: Double, wheelCircumferenceMm: Int): Double? {
            if (cadence < 40.0 || speed < 2.0) return null
            // This gives wheel revolutions per second over crank revolutions per second. For
            // example, 8.42 / 2.105 = 4.0 and 80 / 60 ≈ 1.333, which gives a ratio of 3.0.
            return speed / (wheelCircumferenceMm / 1000.0) / (cadence / 60.0)
        }
    }
}
