/*
 * Holds one morning HRV reading decoded with kotlinx.serialization, mapping snake_case JSON keys
 * to these properties; every property has a default, so an absent key yields null, zero or an
 * empty list.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MorningHrvDto(
    @SerialName("rmssd_ms") val rmssdMs: Double? = null,
    @SerialName("mean_hr") val meanHr: Double? = null,
    @SerialName("confidence_band") val confidenceBand: String? = null,
    val tags: List<String> = emptyList(),
    @SerialName("range_status") val rangeStatus: String? = null,
    @SerialName("rolling7_ms") val rolling7Ms: Double? = null,
    @SerialName("normal_low_ms") val normalLowMs: Double? = null,
    @SerialName("normal_high_ms") val normalHighMs: Double? = null,
    @SerialName("cv_7d") val cv7d: Double? = null,
    val position: String? = null,
    @SerialName("local_date") val localDate: String? = null,
    @SerialName("baseline_days") val baselineDays: Int = 0,
    val days: List<MorningHrvDayDto> = emptyList(),
)
