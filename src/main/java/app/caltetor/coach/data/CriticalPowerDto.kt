package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An athlete's critical-power model: CP, W', peak power, the fit's standard error and the change
 * in CP.
 */
@Serializable
data class CriticalPowerDto(
    val cp: Double? = null,
    @SerialName("w_prime") val wPrime: Double? = null,
    val pmax: Double? = null,
    val see: Double? = null,
    @SerialName("as_of") val asOf: String? = null,
    val source: String? = null,
    @SerialName("cp_change") val cpChange: Double? = null,
)
