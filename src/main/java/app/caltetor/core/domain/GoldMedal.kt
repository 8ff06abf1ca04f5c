package app.caltetor.core.domain

/** Gold medal time (GMT): a speed as a share of the world's best speed for the boat class. */
object GoldMedal {
    /** The reference times are over 2000 m. */
    private const val REFERENCE_METRES = 2000.0

    /**
     * [distanceM] in [seconds] against the 2000 m reference time [referenceSeconds], in percent of the
     * reference speed; null when one of them is missing or not positive.
     */
    fun percent(distanceM: Double?, seconds: Double, referenceSeconds: Double?): Double? {
        if (distanceM == null || distanceM <= 0 || seconds <= 0 || referenceSeconds == null || referenceSeconds <= 0) return null
        return (distanceM / seconds) / (REFERENCE_METRES / referenceSeconds) * 100.0
    }

    /** e.g. `87.3%`. */
    fun format(percent: Double): String = "${Formats.decimal(percent, 1)}%"
}
