/*
 * Serializable crew member whose id and seat fields use snake_case serialized names, while athlete
 * defaults to null.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrewMemberDto(
    @SerialName("member_id") val memberId: String,
    @SerialName("seat_position") val seatPosition: String,
    val athlete: CrewAthleteDto? = null,
)
