/*
 * Serializable strength log: id and name are required; date, duration and exercises may be
 * omitted.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoachStrengthLogDto(
    val id: String,
    val name: String,
    val date: String? = null,
    @SerialName("duration_seconds") val durationSeconds: Int? = null,
    val exercises: List<CoachStrengthExerciseDto> = emptyList(),
)
