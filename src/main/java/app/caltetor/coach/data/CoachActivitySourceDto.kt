/*
 * Holds one activity source as decoded from JSON: string lists, an optional heart-rate sensor,
 * nullable averaged metrics and a track flag, with snake_case keys mapped onto Kotlin property
 * names.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and kind lack defaults, so JSON without either fails to decode. A missing list becomes
 * empty, a missing metric null and a missing has_track false.
 */
@Serializable
data class CoachActivitySourceDto(
    val id: String,
    val kind: String,
    val offers: List<String> = emptyList(),
    val supplies: List<String> = emptyList(),
    @SerialName("default_for") val defaultFor: List<String> = emptyList(),
    @SerialName("hr_sensor") val hrSensor: String? = null,
    val distance: Double? = null,
    @SerialName("moving_time") val movingTime: Double? = null,
    @SerialName("avg_heartrate") val avgHeartrate: Double? = null,
    @SerialName("avg_power") val avgPower: Double? = null,
    @SerialName("avg_cadence") val avgCadence: Double? = null,
    val calories: Double? = null,
    @SerialName("avg_temperature") val avgTemperature: Double? = null,
    @SerialName("has_track") val hasTrack: Boolean = false,
)
