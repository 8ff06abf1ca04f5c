/*
 * Expands a parsed workout's items into one flat step list, then condenses it back into a one-line
 * summary. The lazy steps list repeats each item's steps in order, then clears the unit and amount
 * of the final step, so summary's per-unit totals leave that step out. summary finds the shortest
 * repeating run of steps and appends each unit's total.
 */
package app.caltetor.core.onwater

/** A parsed workout: its spec text and its items. */
data class CtchWorkout(val spec: String, val items: List<CtchWorkoutItem>) {

    /**
     * Flattened and expanded steps, every item repeated [CtchWorkoutItem.repeat]
     * times; the last step's unit is cleared to [CtchWorkoutUnit.NONE].
     */
    val steps: List<CtchWorkoutStep> by lazy {
        val flat = ArrayList<CtchWorkoutStep>()
        for (item in items) {
            val body = List(item.repeat) { item.steps }.flatten()
            flat += body
        }
        flat.dropLast(1) + flat.last().copy(unit = CtchWorkoutUnit.NONE, amount = 0L)
    }

    /** One-line summary: the repeat structure, then the total work per unit. */
    fun summary(): String {
        val expanded = steps
        val n = expanded.size
        val distance = expanded.sumOf { if (it.unit == CtchWorkoutUnit.DISTANCE) it.amount else 0L }
        val time = expanded.sumOf { if (it.unit == CtchWorkoutUnit.TIME) it.amount else 0L }
        val strokes = expanded.sumOf { if (it.unit == CtchWorkoutUnit.STROKES) it.amount else 0L }
        if (n == 1) return expanded[0].text().substringBefore(" / ")

        // Divisors of n are tried from smallest, so six steps alternating A and B give period 2
        // and "3 x 2 pieces"; if no divisor matches, period stays n.
        var period = n
        for (step in 1 until n) {
            if (n % step == 0 &&
                (step until n).all { expanded[it].samePiece(expanded[it % step], it != n - 1) }
            ) {
                period = step
                break
            }
        }
        val text = StringBuilder()
        if (period == 1) {
            text.append("$n x ").append(expanded[0].text().substringBefore(" / "))
        } else if (period < n) {
            text.append("${n / period} x $period pieces")
        } else {
            text.append("$n pieces")
        }
        // After the first total is printed, the separator changes from a comma to a plus, as in ",
        // 400m + 20str work".
        var separator = ", "
        if (distance > 0) {
            text.append(separator).append("${distance}m")
            separator = " + "
        }
        if (time > 0) {
            text.append(separator).append(CtchWorkoutSpec.time(time))
            separator = " + "
        }
        if (strokes > 0) text.append(separator).append("${strokes}str")
        return text.append(" work").toString()
    }
}
