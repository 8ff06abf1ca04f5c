/*
 * Describes one coach interval that kotlinx.serialization decodes from JSON.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an object that lacks any of these keys still decodes.
 */
@Serializable
data class CoachIntervalDto(
    val type: String? = null,
    @SerialName("duration_type") val durationType: String? = null,
    @SerialName("duration_seconds") val durationSeconds: Int? = null,
    @SerialName("duration_meters") val durationMeters: Double? = null,
)
