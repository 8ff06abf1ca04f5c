/*
 * Holds a crew's id, with an empty name and no organization by default.
 */
package app.caltetor.coach.data

data class BoatRequestCrewDto(
    val id: String,
    val name: String = "",
    val organization: String? = null,
)
