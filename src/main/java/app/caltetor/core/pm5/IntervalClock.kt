package app.caltetor.core.pm5

/**
 * What the interval countdown reads - [value] counts [unit] down toward the
 * end of the current interval, or up when [countsDown] is false. [fractionLeft]
 * is the unconsumed share of the interval (null while counting up, or when
 * the total isn't positive). [resting] flips the whole read-out to the
 * rest countdown (or a plain free-running rest timer when the scheduled
 * rest has no fixed duration to count toward).
 */
data class IntervalClock(
    val countsDown: Boolean,
    val unit: Pm5Unit,
    val value: Double,
    val fractionLeft: Double?,
    val resting: Boolean,
) {
    companion object {
        fun of(program: Pm5Program?, live: LiveState): IntervalClock {
            if (live.resting) return rest(program, live)
            // JUST_ROW ignores any interval list and falls through to the count-up session clock.
            val intervals = program
                ?.takeUnless { it.workoutType == WorkoutType.JUST_ROW }
                ?.intervals
            val interval = intervals?.getOrNull(live.intervalIndex)
            if (interval != null) {
                val accomplished = when (interval.unit) {
                    Pm5Unit.TIME -> live.intervalElapsedSeconds
                    Pm5Unit.DISTANCE -> live.intervalDistanceMeters
                    // Missing calories count as zero, so the full target shows as left.
                    Pm5Unit.CALORIES -> live.intervalCalories?.toDouble() ?: 0.0
                }
                // Overshooting the target clamps to zero, e.g. 620 m rowed of 500 m leaves 0.
                val left = (interval.value - accomplished).coerceAtLeast(0.0)
                return IntervalClock(true, interval.unit, left, fraction(left, interval.value.toDouble()), false)
            }
            // A missing program or an index past the last interval counts session time up.
            return IntervalClock(false, Pm5Unit.TIME, live.elapsedSeconds, null, false)
        }

        private fun rest(program: Pm5Program?, live: LiveState): IntervalClock {
            // A null restOfIndex becomes -1, so no rest definition is found and the rest timer
            // counts up.
            val def = program?.intervals?.getOrNull(live.restOfIndex ?: -1)
                ?.takeUnless { it.restOpen }
            val totalSeconds = def?.restSeconds?.toDouble()
            val left = live.restSecondsLeft
            return if (totalSeconds != null && totalSeconds > 0 && left != null) {
                IntervalClock(true, Pm5Unit.TIME, left, fraction(left, totalSeconds), true)
            } else {
                IntervalClock(false, Pm5Unit.TIME, live.restElapsedSeconds ?: 0.0, null, true)
            }
        }

        /**
         * With 30 of 120 seconds left this gives 0.25, clamped to 0..1.
         */
        private fun fraction(left: Double, totalSeconds: Double): Double? =
            if (totalSeconds > 0) (left / totalSeconds).coerceIn(0.0, 1.0) else null
    }
}
