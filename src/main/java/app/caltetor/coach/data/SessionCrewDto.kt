/*
 * Describes a crew for kotlinx.serialization, with id as the only field the JSON must supply.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionCrewDto(
    val id: String,
    val name: String? = null,
    @SerialName("boat_class") val boatClass: String? = null,
    val seats: List<SessionSeatDto> = emptyList(),
)
