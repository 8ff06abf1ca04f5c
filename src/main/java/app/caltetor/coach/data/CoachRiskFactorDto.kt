package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One factor of an injury risk. */
@Serializable
data class CoachRiskFactorDto(
    val type: String? = null,
    val severity: String? = null,
    val description: String? = null,
    val count: Int = 0,
    @SerialName("max_pain") val maxPain: Int? = null,
    @SerialName("activity_related") val activityRelated: Boolean = false,
    @SerialName("race_related") val raceRelated: Boolean = false,
)
