package app.caltetor.core.pm5

/**
 * A rolling mean over the last [size] recorded strokes. The judge smooths
 * the four live series with this, so a lone noisy stroke cannot flicker
 * the verdict.
 */
class StrokeAverage(private val size: Int = 3) {

    private val values = ArrayDeque<Double>()

    /** Feed the newest stroke's value (null = the device sent none);
     *  returns the average over the last [size] values present so far. */
    fun add(value: Double?): Double? {
        // A missing value leaves the window unchanged, so a gap neither evicts an old stroke nor
        // counts as zero.
        if (value == null) return average()
        values.addLast(value)
        // Oldest goes first: with size 3, adding 4, 5, 6, 7 keeps 5, 6, 7, averaging 6.
        while (values.size > size) values.removeFirst()
        return average()
    }

    /** Mean of the held values, or null when none have arrived. */
    fun average(): Double? =
        if (values.isEmpty()) null else values.sum() / values.size

    fun clear() = values.clear()
}
