package app.caltetor.core.onwater

/** One parsed trace row (nullable fix/hr are present only on those rows). */
data class TraceRow(
    val tMs: Double,
    val linear: Vec3? = null,
    val gravity: Vec3? = null,
    val accelerometer: Vec3? = null,
    val gyroscope: Vec3? = null,
    val fix: Fix? = null,
    val heartRate: Int? = null,
) {
    /** The row's motion portion, or null when the row carries none. */
    val motion: MotionSample?
        get() =
            if (
                linear != null ||
                gravity != null ||
                accelerometer != null ||
                gyroscope != null
            ) {
                // Any one of the four sensor vectors makes a sample; fix and heart rate never
                // count as motion.
                MotionSample(
                    tMs = tMs,
                    linear = linear,
                    gravity = gravity,
                    accelerometer = accelerometer,
                    gyroscope = gyroscope,
                )
            } else {
                // Rows carrying only a fix or heart rate land here.
                null
            }
}
