/*
 * Bundles seat race scoring results as margins, swap scores and flags lists.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Empty defaults let decoding succeed when a list is absent.
 */
@Serializable
data class SeatRaceScoreDto(
    val margins: List<PieceMarginDto> = emptyList(),
    val swaps: List<SwapScoreDto> = emptyList(),
    val flags: List<PieceFlagsDto> = emptyList(),
)
