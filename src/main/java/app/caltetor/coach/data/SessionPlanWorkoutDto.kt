package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** One workout inside a training session plan. */
@Serializable
data class SessionPlanWorkoutDto(
    val name: String,
    val description: String? = null,
    val machine: String? = null,
    val pieces: List<SessionPieceDto> = emptyList(),
    val athletes: Int = 0,
)
