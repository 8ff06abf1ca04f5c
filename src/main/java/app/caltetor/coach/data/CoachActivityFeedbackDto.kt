package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The athlete's and the coach's notes on a completed workout. */
@Serializable
data class CoachActivityFeedbackDto(
    @SerialName("athlete_notes") val athleteNotes: String? = null,
    @SerialName("coach_notes") val coachNotes: String? = null,
)
