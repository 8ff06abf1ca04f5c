package app.caltetor.core.pm5

/** A heart-rate band from [min] to [max]. */
data class HeartRateBand(val min: Int, val max: Int)
