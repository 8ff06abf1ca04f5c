package app.caltetor.core.cycling

/**
 * Turns the cumulative wheel-revolution counter into live speed and distance.
 */
class WheelSpeed(
    private val circumferenceMm: Int,
    ticksPerSecond: Int,
) {
    /** Speed in m/s from the latest rate. */
    var speed: Double = 0.0
        private set

    /** Revolution rate over a 32-bit wrapping counter. */
    private val rate = RevolutionRate(ticksPerSecond, 1L shl 32)

    /**
     * Wheel distance in meters: total revolutions times circumference.
     */
    val distanceMeters: Double
        get() = rate.total * circumferenceMm / 1000.0

    /**
     * Returns the new speed and also keeps it for later reads.
     */
    fun accept(now: Double, wheel: Revolutions): Double {
        // The rate is per minute; convert to meters per second.
        speed = rate.accept(now, wheel) / 60.0 * circumferenceMm / 1000.0
        return speed
    }
}
