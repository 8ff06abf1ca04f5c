/*
 * Holds one workout template decoded with kotlinx.serialization, in which only id and name have no
 * default and must appear in the input.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys sport_type, workout_type and erg_ready; missing optional
 * keys decode to null, except ergReady, which defaults to false.
 */
@Serializable
data class WorkoutTemplateDto(
    val id: String,
    val name: String,
    val description: String? = null,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("workout_type") val workoutType: String? = null,
    val duration: Int? = null,
    val distance: Double? = null,
    val tss: Int? = null,
    val machine: String? = null,
    @SerialName("erg_ready") val ergReady: Boolean = false,
)
