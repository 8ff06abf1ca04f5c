package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which athlete sits in which seat of a session. */
@Serializable
data class SessionSeatDto(
    @SerialName("seat_position") val seatPosition: String,
    @SerialName("athlete_id") val athleteId: String? = null,
    @SerialName("athlete_name") val athleteName: String? = null,
)
