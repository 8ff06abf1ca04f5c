/*
 * Holds one coaching goal decoded from JSON with kotlinx.serialization, where only id and title
 * are required.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys onto these properties, and the null defaults let
 * objects that lack those keys still decode.
 */
@Serializable
data class CoachGoalDto(
    val id: String,
    val title: String,
    @SerialName("goal_type") val goalType: String? = null,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("target_date") val targetDate: String? = null,
    @SerialName("target_value") val targetValue: Double? = null,
    @SerialName("target_unit") val targetUnit: String? = null,
    val status: String? = null,
    @SerialName("progress_percentage") val progressPercentage: Double? = null,
)
