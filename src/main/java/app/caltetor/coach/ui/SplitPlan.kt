package app.caltetor.coach.ui

/**
 * Splits of `length` metres covering `distance`, plus a remainder split when the remainder is
 * at least length/10. Capped at [max] splits.
 */
internal fun planSplits(
    distance: Int?,
    length: Int?,
    max: Int,
): List<PlannedSplit> {
    if (distance == null || length == null || distance <= 0 || length <= 0) return emptyList()
    val full = distance / length
    val remainder = distance % length
    // Integer threshold: distance 1050 with length 100 gives ten 100 m splits plus a 50 m one,
    // since 50 >= 10.
    val withRemainder = remainder >= length / 10
    val splits =
        buildList {
            repeat(full) { add(PlannedSplit(index = size + 1, metres = length)) }
            if (withRemainder) add(PlannedSplit(index = size + 1, metres = remainder))
        }
    // The cap drops trailing splits, remainder first.
    return splits.take(max)
}
