/*
 * Serializable named exercise whose sets default to empty when absent from input.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class CoachStrengthExerciseDto(
    val name: String,
    val sets: List<CoachStrengthSetDto> = emptyList(),
)
