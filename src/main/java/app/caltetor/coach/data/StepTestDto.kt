/*
 * Serializable record of one step test, with required identity and sport fields and optional
 * resting lactate, step list and timings.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Properties with default values may be missing when decoding; they then take null or an empty
 * list.
 */
@Serializable
data class StepTestDto(
    val id: String,
    val athleteName: String,
    val date: String,
    val sportType: String,
    val loadKind: String,
    val restingLactate: Double? = null,
    val steps: List<StepTestStepDto> = emptyList(),
    val stepDurationSeconds: Int? = null,
    val restSeconds: Int? = null,
)
