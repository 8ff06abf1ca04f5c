/*
 * Serializable record of an id, a required workout and an athlete that defaults to null when
 * absent.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class RescheduleRequestDto(
    val id: String,
    val athlete: AthleteRefDto? = null,
    val workout: CoachPlannedWorkoutDto,
)
