/*
 * Serializable record comparing two boats between a piece and a previous one, holding raw and
 * adjusted scores plus optional verdict fields.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * When decoding, absent fields take their defaults: empty lists, null verdict, zero swapBackPiece
 * and false contradictory.
 */
@Serializable
data class SwapScoreDto(
    val piece: Int,
    val previous: Int,
    val boatA: String,
    val boatB: String,
    val ahead: List<String> = emptyList(),
    val behind: List<String> = emptyList(),
    val rawS: Double,
    val adjustedS: Double,
    val verdict: String? = null,
    val swapBackPiece: Int = 0,
    val contradictory: Boolean = false,
)
