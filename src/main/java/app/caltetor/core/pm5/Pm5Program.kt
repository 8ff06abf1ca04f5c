/*
 * Describes a PM5 workout program and rewrites each interval's heart-rate limits from that
 * interval's band for the machine's threshold type.
 */
package app.caltetor.core.pm5

data class Pm5Program(
    val workoutType: WorkoutType,
    val machine: String,
    val dragFactor: Int? = null,
    val splitUnit: Pm5Unit? = null,
    val splitValue: Int? = null,
    val intervals: List<Pm5Interval> = emptyList(),
) {
    fun forMachine(kind: MachineKind): Pm5Program {
        val type = kind.thresholdType ?: return this
        // Returns this unchanged when the kind has no threshold type or no interval holds a band
        // for it; intervals lacking one stay as they are.
        if (intervals.isEmpty() || intervals.none { it.heartRateBands.containsKey(type) }) return this
        return copy(
            intervals = intervals.map { interval ->
                interval.heartRateBands[type]?.let { band ->
                    interval.copy(heartRateMin = band.min, heartRateMax = band.max)
                } ?: interval
            },
        )
    }
}
