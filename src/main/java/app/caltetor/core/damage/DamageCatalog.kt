package app.caltetor.core.damage

/**
 * The fixed vocabulary of a damage report: parts, severities and causes.
 */
internal object DamageCatalog {
    /** The parts offered for an equipment type. */
    fun parts(equipmentType: String): List<String> = when (equipmentType) {
        "oar_set" -> listOf("blade", "shaft", "collar_sleeve", "handle", "other")
        "erg" -> listOf("monitor", "chain_handle", "seat_rail", "flywheel", "other")
        "boat", "launch" -> listOf(
            "hull", "rigger", "seat_slide", "foot_stretcher", "fin_rudder", "deck", "other",
        )
        else -> listOf("other")
    }

    /** The severities, lowest first. */
    val severities = listOf("low", "medium", "high", "critical")

    /** The severity that takes the item out of service unless the user decides otherwise. */
    const val CRITICAL = "critical"

    // The causes a report can give.
    val causes = listOf(
        "collision_boat", "collision_object", "grounding", "capsize", "landing",
        "handling", "transport", "wear", "other",
    )

    /** The catch-all part. */
    const val OTHER = "other"

    /** The severity a new draft starts with. */
    const val DEFAULT_SEVERITY = "medium"

    /** Photos a report carries at most. */
    const val MAX_PHOTOS = 6

    /**
     * Photo settings kept beside MAX_PHOTOS; the catalog holds these values and applies none of
     * them itself.
     */
    const val PHOTO_EDGE = 1280
    const val PHOTO_QUALITY = 80
}
