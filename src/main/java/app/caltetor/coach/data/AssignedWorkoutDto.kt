package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for an assigned workout. `notes` and the session grouping fields are
 * optional; `title` is the label.
 */
@Serializable
data class AssignedWorkoutDto(
    val id: String,
    @SerialName("scheduled_date") val scheduledDate: String,
    @SerialName("session_group_id") val sessionGroupId: String? = null,
    @SerialName("session_order") val sessionOrder: Int? = null,
    val status: String,
    val notes: String? = null,
    val title: String,
)
