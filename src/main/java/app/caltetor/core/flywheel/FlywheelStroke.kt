package app.caltetor.core.flywheel

/** One finished rowing stroke, fully derived from flywheel pulses. */
data class FlywheelStroke(
    /** Stroke window, in stream seconds. */
    val startSeconds: Double,
    val endSeconds: Double,
    val driveSeconds: Double,
    val recoverySeconds: Double,
    /**
     * Flywheel angle turned across the force-active slice of the pull,
     * in radians. Null without a magnet count.
     */
    val driveAngle: Double?,
    /** Drag factor that weighted this stroke's torques (refit live). */
    val dragRatio: Double,
    /** Handle watts averaged over the whole stroke. Null without inertia or magnet count. */
    val watts: Double?,
    /**
     * Estimated handle-force curve across the force-active slice of the
     * pull, in newtons. Empty without inertia, handle radius or magnet count.
     */
    val forceCurveNewtons: List<Double>,
    /** Estimated length of the pull at the handle. Null without radius or magnet count. */
    val driveLengthMeters: Double?,
    /** Flywheel speed at the next catch. Null without a magnet count. */
    val endOmega: Double?,
) {
    /**
     * Stroke length runs from startSeconds to the next catch, so it includes the recovery.
     */
    val seconds: Double get() = endSeconds - startSeconds
    /**
     * Strokes per minute, for example a 2.5 s stroke gives 24.0. A zero-length stroke would give
     * infinity, since this is Double division.
     */
    val strokeRate: Double get() = 60.0 / seconds
    /**
     * Null when the force curve is empty, meaning inertia, radius or magnet count was missing.
     */
    val peakForceNewtons: Double? get() = forceCurveNewtons.maxOrNull()
    val averageForceNewtons: Double? get() = forceCurveNewtons.takeIf { it.isNotEmpty() }?.average()
}
