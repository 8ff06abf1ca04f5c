package app.caltetor.core.onwater

/**
 * One prescribed piece of a workout: how much to do ([amount] in [unit]), an
 * optional rate range ([rateLo]/[rateHi]), an optional split and an optional
 * rest after the piece. [restUnit] == NONE means no rest.
 */
data class CtchWorkoutStep(
    val unit: CtchWorkoutUnit,
    val amount: Long, // metres for DISTANCE, strokes for STROKES
    val rateLo: Int = 0,
    val rateHi: Int = rateLo,
    /** Split in tenths of a second. */
    val splitDs: Int = 0,
    val restUnit: CtchWorkoutUnit = CtchWorkoutUnit.NONE,
    val rest: Long = 0
) {
    fun text(): String = buildString {
        append(
            when (unit) {
                CtchWorkoutUnit.TIME -> CtchWorkoutSpec.time(amount)
                CtchWorkoutUnit.DISTANCE -> "${amount}m"
                CtchWorkoutUnit.STROKES -> "${amount}str"
                // A step with no unit still renders, as "?".
                CtchWorkoutUnit.NONE -> "?"
            }
        )
        // rateHi defaults to rateLo, so a single rate prints " @20" and a range prints only when
        // rateHi is higher, e.g. 20 and 24 give " @20-24".
        if (rateLo > 0) append(if (rateHi > rateLo) " @$rateLo-$rateHi" else " @$rateLo")
        if (splitDs > 0) append(" @").append(CtchWorkoutSpec.split(splitDs))
        if (restUnit != CtchWorkoutUnit.NONE) {
            append(" / ")
            // Any rest unit other than TIME is printed with "m".
            append(if (restUnit == CtchWorkoutUnit.TIME) CtchWorkoutSpec.time(rest) else "${rest}m")
            append("r")
        }
    }

    /** Same piece; the rest is compared only when [withRest] is set. */
    internal fun samePiece(o: CtchWorkoutStep, withRest: Boolean): Boolean =
        unit == o.unit && amount == o.amount && rateLo == o.rateLo && rateHi == o.rateHi &&
                splitDs == o.splitDs &&
                (!withRest || (restUnit == o.restUnit && rest == o.rest))
}
