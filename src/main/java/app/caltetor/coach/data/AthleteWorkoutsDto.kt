package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** How many of one athlete's workouts were due and completed on the briefing day. */
@Serializable
data class AthleteWorkoutsDto(
    val athlete: AthleteRefDto,
    val due: Int = 0,
    val completed: Int = 0,
)
