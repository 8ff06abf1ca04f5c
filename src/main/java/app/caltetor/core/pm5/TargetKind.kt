package app.caltetor.core.pm5

/**
 * A target metric, and with it the per-metric tolerance.
 */
enum class TargetKind(val tolerance: kotlin.Double) {
    /**
     * Declaration order sets the order of entries, which the judge's averages map follows.
     */
    PACE(1.0),
    RATE(1.0),
    WATTS(5.0),
    HEART_RATE(3.0),
}
