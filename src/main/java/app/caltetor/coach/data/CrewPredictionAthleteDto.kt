/*
 * Serializable athlete reference with an id and a name, both required.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class CrewPredictionAthleteDto(
    val id: String,
    val name: String,
)
