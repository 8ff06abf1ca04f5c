/*
 * Serializable holder of one date string, encoded under the key scheduled_date.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RescheduleRequest(
    @SerialName("scheduled_date") val scheduledDate: String,
)
