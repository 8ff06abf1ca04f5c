/*
 * Holds three serializable Double values; any field absent from decoded input becomes 0.0.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class FormPointDto(
    val ctl: Double = 0.0,
    val atl: Double = 0.0,
    val tsb: Double = 0.0,
)
