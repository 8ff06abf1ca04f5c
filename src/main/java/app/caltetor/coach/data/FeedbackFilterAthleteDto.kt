/*
 * Athlete entry decoded from snake_case JSON; a missing display_name becomes null and a missing
 * is_self becomes false.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackFilterAthleteDto(
    val id: String,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("is_self") val isSelf: Boolean = false,
)
