/*
 * Serializable athlete entry; SerialName maps the snake_case JSON keys, and absent optional fields
 * decode as null.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimingAthleteDto(
    val id: String,
    @SerialName("athlete_id") val athleteId: String? = null,
    @SerialName("athlete_name") val athleteName: String? = null,
    @SerialName("seat_position") val seatPosition: String? = null
)
