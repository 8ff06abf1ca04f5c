/*
 * Serializable squad group; its athlete ids are read from the athlete_ids key and are empty when
 * that key is absent.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquadGroupDto(
    val id: String,
    val name: String,
    @SerialName("athlete_ids") val athleteIds: List<String> = emptyList(),
)
