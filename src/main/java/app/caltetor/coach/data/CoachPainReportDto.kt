/*
 * Holds one pain report as decoded from or encoded to JSON, with @SerialName mapping the
 * snake_case keys onto the Kotlin properties.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input; id, bodyRegionLabel, painLevel, status
 * and statusLabel have none, so decoding fails when any of them is absent.
 */
@Serializable
data class CoachPainReportDto(
    val id: String,
    @SerialName("body_region_label") val bodyRegionLabel: String,
    @SerialName("side_label") val sideLabel: String? = null,
    @SerialName("pain_level") val painLevel: Int,
    @SerialName("pain_type_label") val painTypeLabel: String? = null,
    val status: String,
    @SerialName("status_label") val statusLabel: String,
    val open: Boolean = false,
    @SerialName("onset_date") val onsetDate: String? = null,
    @SerialName("resolved_date") val resolvedDate: String? = null,
    @SerialName("activity_related") val activityRelated: Boolean = false,
    @SerialName("race_related") val raceRelated: Boolean = false,
    val description: String? = null,
)
