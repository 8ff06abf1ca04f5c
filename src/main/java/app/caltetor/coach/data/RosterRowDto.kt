/*
 * Holds one roster row decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * properties, filling absent optional keys with defaults and deriving a display name from the name
 * parts.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only athleteId and status lack defaults, so decoding fails when either key is missing.
 */
@Serializable
data class RosterRowDto(
    @SerialName("athlete_id") val athleteId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val status: String,
    @SerialName("readiness_band") val readinessBand: String? = null,
    @SerialName("readiness_score") val readinessScore: Int? = null,
    @SerialName("wellness_logged_today") val wellnessLoggedToday: Boolean = false,
    val form: CoachFormDto? = null,
    @SerialName("injury_risk") val injuryRisk: RosterInjuryDto? = null,
    val source: String = "one_on_one",
    @SerialName("hrv_range_status") val hrvRangeStatus: String? = null,
    val removable: Boolean = true,
    val groups: List<RosterGroupDto> = emptyList(),
    val level: String? = null,
    val nomination: Boolean = false,
    @SerialName("nomination_until") val nominationUntil: String? = null,
) {
    /**
     * Joins the non-null name parts with a space, so "Ana" plus null gives "Ana"; a blank result,
     * such as two nulls or two empty strings joined into " ", becomes "Athlete".
     */
    val displayName: String
        get() =
            listOfNotNull(firstName, lastName)
                .joinToString(" ")
                .ifBlank { "Athlete" }
}
