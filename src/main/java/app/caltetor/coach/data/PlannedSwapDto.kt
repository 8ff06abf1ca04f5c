/*
 * Serializable pair of two athlete strings; neither has a default, so decoding needs both.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class PlannedSwapDto(
    val athleteA: String,
    val athleteB: String,
)
