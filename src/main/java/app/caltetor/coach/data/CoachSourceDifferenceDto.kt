package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where two sources of an activity disagree: the measure, the kind of data and the gap between
 * them.
 */
@Serializable
data class CoachSourceDifferenceDto(
    val measure: String,
    @SerialName("data_type") val dataType: String,
    val gap: Double,
)
