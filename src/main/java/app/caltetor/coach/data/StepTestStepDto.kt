/*
 * Serializable record of one indexed step, with optional load, heart-rate and lactate values.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so decoding tolerates their absence.
 */
@Serializable
data class StepTestStepDto(
    val index: Int,
    val targetLoad: Double? = null,
    val load: Double? = null,
    val avgHeartRate: Int? = null,
    val lactate: Double? = null,
)
