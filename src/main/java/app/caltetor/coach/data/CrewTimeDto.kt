/*
 * Serializable distance, keyed distance_m in JSON, with seconds left null when absent.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CrewTimeDto(
    @SerialName("distance_m") val distanceM: Int,
    val seconds: Int? = null
)
