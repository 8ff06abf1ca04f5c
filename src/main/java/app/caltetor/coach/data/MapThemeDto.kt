/*
 * One map theme; MapConfigDto matches it by id and uses overlay entries for relief attribution.
 */
package app.caltetor.coach.data

data class MapThemeDto(
    val id: String,
    val attribution: String = "© OpenStreetMap",
    val overlay: Boolean = false,
)
