/*
 * Serializable message holding elapsed seconds, coach name and body; the defaults let JSON that
 * lacks any of these keys still decode.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivityCoachMessageDto(
    @SerialName("elapsed_seconds") val elapsedSeconds: Double = 0.0,
    @SerialName("coach_name") val coachName: String = "",
    val body: String = "",
)
