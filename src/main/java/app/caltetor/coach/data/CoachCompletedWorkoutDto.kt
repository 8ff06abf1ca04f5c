/*
 * Decodes one completed workout from JSON: only id is required, and scheduled_date fills
 * scheduledDate.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoachCompletedWorkoutDto(
    val id: String,
    val name: String? = null,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    val adherence: CoachAdherenceDto? = null,
)
