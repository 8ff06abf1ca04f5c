package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** The athlete in a crew seat. */
@Serializable
data class CrewAthleteDto(
    val id: String,
    val name: String,
)
