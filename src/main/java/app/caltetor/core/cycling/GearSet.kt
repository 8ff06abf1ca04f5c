package app.caltetor.core.cycling

import kotlin.math.abs
import kotlin.math.ln

/**
 * A bike's gearing: every gear's ratio (wheel turns per pedal stroke) from
 * easiest to hardest.
 */
data class GearSet(

    /** Identity of this gear set. */
    val id: String,

    /** Each gear's ratio, easiest first. */
    val ratios: List<Double>,

    /** The start gear's index, or null. */
    val startGear: Int? = null,
) {
    init {
        // Ratios must rise strictly, so equal neighbours fail while an empty or one-gear list
        // passes.
        require(ratios.zipWithNext().all { (easier, harder) -> harder > easier }) {
            "ratios run easiest first"
        }
        // An empty set has no indices, so it accepts only a null start gear.
        require(startGear == null || startGear in ratios.indices) { "start gear outside the set" }
    }

    /** True when the set has any gears. */
    val virtual get() = ratios.isNotEmpty()

    /**
     * The index of the gear a measured ratio lands on — the nearest in
     * ratio (logarithmic distance); 0 for an empty set.
     */
    fun nearest(ratio: Double): Int = ratios.indices
        .minByOrNull { abs(ln(ratios[it] / ratio)) }
        ?: 0
}
