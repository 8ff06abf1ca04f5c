package app.caltetor.core.pm5

/**
 * Per-work-interval summary: average pace/watts/stroke rate/HR plus
 * the rest that followed the interval.
 */
data class IntervalSummary(
    val index: Int,
    /** Elapsed session time at the interval's start. */
    val startOffsetSeconds: Double,
    val elapsedSeconds: Double,
    val distanceMeters: Double,
    val averagePaceSeconds: Double,
    val averageWatts: Int,
    val averageStrokeRate: Int,
    /** Null when no heart rate average is available. */
    val averageHeartRate: Int?,
    val calories: Int,
    /** The rest that followed this interval. */
    val restSeconds: Int,
    val restDistanceMeters: Double,
)
