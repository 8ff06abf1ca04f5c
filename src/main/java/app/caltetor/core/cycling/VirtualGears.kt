package app.caltetor.core.cycling

/**
 * Mutable virtual gear position over a virtual gear set. Starting gear:
 * [start], else the set's startGear, else the ratio nearest the measured
 * physical ratio.
 */
class VirtualGears(
    val set: GearSet,
    /** Measured physical ratio (wheel rev per crank rev) at pairing time. */
    physicalRatio: Double,
    start: Int? = null,
) {
    init {
        // A set flagged non-virtual or a non-positive ratio throws IllegalArgumentException.
        require(set.virtual) { "a mechanical set has no virtual gears" }
        require(physicalRatio > 0) { "physical ratio must be positive" }
    }

    /** The measured physical ratio; updated by [measured]. */
    var physicalRatio = physicalRatio
        private set

    /** Re-measure the physical ratio while riding. */
    fun measured(ratio: Double) {
        require(ratio > 0)
        physicalRatio = ratio
    }

    /**
     * An explicit start, else the set's startGear, is clamped to a valid index; only when both are
     * null is the nearest ratio used.
     */
    var index: Int = (start ?: set.startGear)?.coerceIn(set.ratios.indices) ?: set.nearest(physicalRatio)
        private set

    val count: Int get() = set.ratios.size
    val ratio: Double get() = set.ratios[index]

    /** Ratio of the virtual gear to the physical one. */
    val multiplier: Double get() = (ratio / physicalRatio)

    /** True if shifted; false at the top/bottom of the range. */
    fun shift(harder: Boolean): Boolean {
        val next = index + if (harder) 1 else -1
        // No wraparound: at either end the index stays put.
        if (next !in set.ratios.indices) return false
        index = next
        return true
    }
}
