/*
 * Holds one timing capture in serialized form, mapping snake_case keys to properties and carrying
 * optional crew, athlete and GMT data.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults below, so only capture_ref and elapsed_ms are required.
 */
@Serializable
data class TimingCaptureDto(
    @SerialName("capture_ref") val captureRef: String,
    @SerialName("client_ref") val clientRef: String? = null,
    // Raw running-clock reading.
    @SerialName("elapsed_ms") val elapsedMs: Long,
    val label: String? = null,
    val note: String? = null,
    val visibility: String = "private",
    val promoted: Boolean = false,
    val crew: TimingCrewDto? = null,
    val athletes: List<TimingAthleteDto> = emptyList(),
    val gmt: GmtDto? = null,
    val kind: String = "finish",
)
