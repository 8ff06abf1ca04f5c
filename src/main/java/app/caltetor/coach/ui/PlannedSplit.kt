package app.caltetor.coach.ui

/**
 * One repeat of a plan, pairing its display [index] with the [metres] it is logged at.
 */
data class PlannedSplit(val index: Int, val metres: Int) {
    /** True when this split's metres differ from the plan's split [length]. */
    fun isRemainder(length: Int): Boolean = metres != length
}
