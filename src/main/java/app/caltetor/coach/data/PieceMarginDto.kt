/*
 * Serializable record of two boats in one piece, with raw and adjusted values; the three nullable
 * fields default to null, so decoded input may omit them.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class PieceMarginDto(
    val piece: Int,
    val boatA: String,
    val boatB: String,
    val rawS: Double,
    val adjustedS: Double,
    val verdict: String? = null,
    val correctedS: Double? = null,
    val correctionNote: String? = null,
)
