/*
 * Carries one session evidence entry for kotlinx.serialization; kind is the only required key.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionEvidenceDto(
    val kind: String,
    @SerialName("local_time") val localTime: String? = null,
    @SerialName("duration_seconds") val durationSeconds: Double? = null,
    @SerialName("sport_type") val sportType: String? = null,
)
