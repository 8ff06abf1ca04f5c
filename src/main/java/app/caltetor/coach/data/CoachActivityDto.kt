/*
 * Holds one coach activity decoded with kotlinx.serialization; only id is required, and every
 * other field defaults to null when its key is absent.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without SerialName must match the Kotlin property names exactly, such as sourceName.
 */
@Serializable
data class CoachActivityDto(
    val id: String,
    val name: String? = null,
    val sourceName: String? = null,
    @SerialName("sport_type") val sportType: String? = null,
    val subtype: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("started_at_local") val startedAtLocal: String? = null,
    val duration: Double? = null,
    val distance: Double? = null,
    @SerialName("avg_heartrate") val avgHeartrate: Double? = null,
    @SerialName("avg_power") val avgPower: Double? = null,
    val tss: Double? = null,
    val adherence: CoachAdherenceDto? = null,
)
