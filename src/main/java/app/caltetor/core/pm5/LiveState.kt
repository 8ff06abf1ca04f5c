package app.caltetor.core.pm5

/**
 * Immutable snapshot of the rower's session for the UI layer.
 *
 * Nullable values stay null until they have been received.
 *
 * [elapsedSeconds] and [distanceMeters] are the whole-workout elapsed time / distance counters.
 * [intervalElapsedSeconds] and [intervalDistanceMeters] are the current interval's own counters.
 */
data class LiveState(
    val elapsedSeconds: Double = 0.0,
    val distanceMeters: Double = 0.0,
    val intervalIndex: Int = 0,
    val intervalElapsedSeconds: Double = 0.0,
    val intervalDistanceMeters: Double = 0.0,
    val paceSeconds: Double? = null,
    val strokeRate: Int? = null,
    val watts: Int? = null,
    val heartRate: Int? = null,
    val dragFactor: Int? = null,
    val resistanceLevel: Int? = null,
    /** Current speed in meters/second, or null when not yet received. */
    val speedMps: Double? = null,
    /** Current wattage target. */
    val targetWatts: Int? = null,
    /** Current grade as a percentage. Null when no grade has arrived yet. */
    val gradePercent: Double? = null,
    /** Gear setting index reported by the monitor. */
    val gearIndex: Int? = null,
    /** Number of gear entries. Null when that metadata is unavailable. */
    val gearCount: Int? = null,
    /** Whole-percent intensity. */
    val intensityPercent: Int? = null,
    /** True while the workout is in rest. */
    val resting: Boolean = false,
    /** Rest time remaining in the active rest interval. */
    val restSecondsLeft: Double? = null,
    /** Rest time elapsed inside the current rest interval. */
    val restElapsedSeconds: Double? = null,
    /** Interval index associated with the active rest block. */
    val restOfIndex: Int? = null,
    /** Projected finish time in seconds. */
    val projectedFinishSeconds: Int? = null,
    /** Average pace, distinct from the instantaneous [paceSeconds]. */
    val averagePaceSeconds: Double? = null,
    /** Average whole watts. */
    val averageWatts: Int? = null,
    /** Workout calories. */
    val calories: Int? = null,
    /** Calories of the current interval. */
    val intervalCalories: Int? = null,
    /** Running stroke count. */
    val strokeCount: Int? = null,
    /** Machine type. Null until received. */
    val machine: String? = null,
    /** True once the workout has started. */
    val started: Boolean = false,
    /** True once the workout has finished. */
    val finished: Boolean = false,
)
