/*
 * Request body for assigning a workout template to an athlete on a scheduled date, serialized as
 * JSON.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps properties to snake_case keys; notes may be absent when decoding because it
 * defaults to null.
 */
@Serializable
data class AssignWorkoutRequest(
    @SerialName("athlete_id") val athleteId: String,
    @SerialName("workout_template_id") val workoutTemplateId: String,
    @SerialName("scheduled_date") val scheduledDate: String,
    val notes: String? = null
)
