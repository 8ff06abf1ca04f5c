/*
 * Serializable record carrying a kind label, a value and a factor, encoded and decoded through
 * kotlinx.serialization.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class ErgAgeAdjustedDto(val kind: String, val value: Double, val factor: Double)
