/*
 * Describes a workout record that kotlinx.serialization maps to and from JSON.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; any missing optional key decodes to null through its default.
 */
@Serializable
data class FeedbackWorkoutDto(
    val id: String,
    val name: String? = null,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    @SerialName("completed_activity_id") val completedActivityId: String? = null
)
