package app.caltetor.coach.data

data class MapConfigDto(
    val maxZoom: Int = 19,
    val themes: List<MapThemeDto> = emptyList(),
) {
    /** Attribution of the given theme, followed by the first overlay's attribution when [relief] is set. */
    fun attributionFor(theme: String, relief: Boolean = false): String {
        val entry = themes.firstOrNull { it.id == theme }
        // Unknown theme ids fall back to the plain OpenStreetMap credit rather than an empty
        // string.
        val base = entry?.attribution ?: "© OpenStreetMap"
        val reliefEntry = if (relief) themes.firstOrNull { it.overlay } else null
        // base is never null, so only the relief part can drop out, e.g. "A | B" or just "A".
        return listOfNotNull(base, reliefEntry?.attribution).joinToString(" | ")
    }
}
