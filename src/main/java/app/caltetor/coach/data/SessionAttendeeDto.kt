package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One person invited to a session: their answer, workouts, evidence and attendance mark.
 * [waitingPosition] is above 0 while they wait for a place.
 */
@Serializable
data class SessionAttendeeDto(
    @SerialName("user_id") val userId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val response: String? = null,
    val workouts: List<SessionWorkoutDto> = emptyList(),
    val held: Boolean = false,
    val evidence: SessionEvidenceDto? = null,
    val status: String = "planned",
    @SerialName("marked_at") val markedAt: String? = null,
    @SerialName("absence_reason") val absenceReason: String? = null,
    @SerialName("change_request") val changeRequest: SessionChangeRequestDto? = null,
    @SerialName("waiting_position") val waitingPosition: Int = 0,
)
