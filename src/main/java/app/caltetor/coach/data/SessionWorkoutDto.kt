/*
 * Describes one session workout for kotlinx.serialization, mapping snake_case keys to Kotlin
 * names.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; absent fields decode as pending, false or null.
 */
@Serializable
data class SessionWorkoutDto(
    val id: String,
    val name: String? = null,
    val status: String = "pending",
    @SerialName("linked_activity") val linkedActivity: Boolean = false,
    val editable: Boolean = false,
    val adherence: CoachAdherenceDto? = null,
    @SerialName("completed_activity_id") val completedActivityId: String? = null,
)
