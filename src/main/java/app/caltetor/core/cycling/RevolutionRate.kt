package app.caltetor.core.cycling

/**
 * Turns (count, eventTime) samples into a rate. Zero is only reported once
 * [zeroAfterSeconds] pass without a change.
 */
internal class RevolutionRate(
    private val ticksPerSecond: Int,
    private val countModulo: Long,
    private val zeroAfterSeconds: Double = 3.0,
) {
    private var last: Revolutions? = null
    private var lastChangeAt = 0.0
    var rpm: Double = 0.0
        private set
    var total: Long = 0
        private set

    /** Returns the current rate, in revolutions per minute. */
    fun accept(now: Double, reading: Revolutions): Double {
        val previous = last
        last = reading
        if (previous == null) {
            lastChangeAt = now // baseline only
            return rpm
        }
        // Rollover: with countModulo 65536, going from 65535 to 2 gives a delta of 3.
        val delta = (reading.count - previous.count).mod(countModulo)
        val elapsed = (reading.eventTime - previous.eventTime).mod(65536)
        // A repeated sample keeps the last rpm until zeroAfterSeconds pass.
        if (delta == 0L || elapsed == 0) {
            if (now - lastChangeAt >= zeroAfterSeconds) rpm = 0.0
            return rpm
        }
        total += delta
        lastChangeAt = now
        // With 1024 ticks per second, one revolution over 1024 ticks gives 60 rpm.
        rpm = delta * 60.0 * ticksPerSecond / elapsed
        return rpm
    }
}
