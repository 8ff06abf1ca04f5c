/*
 * Holds one local date's morning HRV values, read by kotlinx.serialization from snake_case keys;
 * every field except the date defaults to null when its key is missing.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MorningHrvDayDto(
    @SerialName("local_date") val localDate: String,
    @SerialName("rmssd_ms") val rmssdMs: Double? = null,
    @SerialName("confidence_band") val confidenceBand: String? = null,
    @SerialName("rolling7_ms") val rolling7Ms: Double? = null,
    @SerialName("normal_low_ms") val normalLowMs: Double? = null,
    @SerialName("normal_high_ms") val normalHighMs: Double? = null,
)
