package app.caltetor.core.pm5

/** One parsed Heart Rate Measurement. */
data class HeartRateSample(
    val bpm: Int,
    /** Null if the measurement doesn't report sensor contact at all. */
    val contact: Boolean?,
    /** RR intervals in 1/1024-second units, as the sensor reports them, no conversion. */
    val rr1024: List<Int>,
)
