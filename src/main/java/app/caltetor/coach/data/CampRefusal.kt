/*
 * Serializable record pairing an integer status with a string code; decoding needs both fields.
 */
package app.caltetor.coach.data

@kotlinx.serialization.Serializable
data class CampRefusal(val status: Int, val code: String)
