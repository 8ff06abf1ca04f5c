/*
 * Defines the named gear sets and keeps them in a single list, `all`, which `byId` searches. The
 * ratio table is given directly for one set, and an empty list for `MECHANICAL`. The presets from
 * `ROAD` to `MTB` get their ratios from `custom`, which runs while the object initialises.
 */
package app.caltetor.core.cycling

object GearSets {

    val MECHANICAL = GearSet("mechanical", emptyList())

    /** Zwift's cog: a fixed table of 24 ratios. */
    val ZWIFT_COG = GearSet(
        "zwift_cog",
        listOf(0.75, 0.87, 0.99, 1.11, 1.23, 1.38, 1.53, 1.68, 1.86, 2.04,
               2.22, 2.40, 2.61, 2.82, 3.03, 3.24, 3.49, 3.74, 3.99, 4.24,
               4.54, 4.84, 5.14, 5.49),
        11,
    )

    val ROAD = custom("road", chainrings = listOf(34, 50), cogs = listOf(11, 12, 13, 14, 15, 17, 19, 21, 24, 28))
    val CLIMBING = custom("climbing", chainrings = listOf(34, 50), cogs = listOf(11, 13, 15, 17, 19, 21, 24, 28, 32, 36))
    val FLAT = custom("flat", chainrings = listOf(36, 52), cogs = listOf(11, 12, 13, 14, 15, 16, 17, 19, 21, 25))
    val GRAVEL = custom("gravel", chainrings = listOf(42), cogs = listOf(10, 12, 14, 16, 18, 21, 24, 28, 32, 36))
    val MTB = custom("mtb", chainrings = listOf(32), cogs = listOf(10, 12, 14, 16, 18, 21, 24, 28, 33, 39, 45, 52))

    val all = listOf(MECHANICAL, ZWIFT_COG, ROAD, CLIMBING, FLAT, GRAVEL, MTB)

    fun byId(id: String) = all.firstOrNull { it.id == id }

    /**
     * All chainring x cog combinations, sorted, keeping only ratios more than 2% apart.
     */
    fun custom(id: String, chainrings: List<Int>, cogs: List<Int>): GearSet {
        // The check rejects empty lists and zero or negative teeth with an
        // IllegalArgumentException, so no division by zero can happen.
        require(chainrings.isNotEmpty() && cogs.isNotEmpty() && (chainrings + cogs).all { it > 0 })
        // Each ratio is compared with the last ratio kept, not with its neighbour. For example, in
        // `ROAD`, 34/13 ≈ 2.615 is kept and 50/19 ≈ 2.632 is dropped, because 2.632/2.615 ≈ 1.006
        // is not above 1.02.
        val deduped = chainrings
            .flatMap { chainring -> cogs.map { chainring.toDouble() / it } }
            .sorted()
            .fold(mutableListOf<Double>()) { kept, ratio ->
                if (kept.isEmpty() || ratio / kept.last() > 1.02) kept += ratio
                // The lambda returns the same mutable list each time, so the list builds up in
                // place.
                kept
            }
        return GearSet(id, deduped)
    }
}
