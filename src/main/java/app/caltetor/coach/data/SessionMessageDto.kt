package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A session message: the athlete and coach it concerns, its body, when it was sent and its state.
 */
@Serializable
data class SessionMessageDto(
    val id: String,
    @SerialName("athlete_id") val athleteId: String,
    @SerialName("athlete_name") val athleteName: String,
    @SerialName("coach_name") val coachName: String,
    val body: String,
    @SerialName("sent_at") val sentAt: String,
    val state: String,
)
