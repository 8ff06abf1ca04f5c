/*
 * Serializable integer targets and crew predictions; missing fields decode to empty lists.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class CrewPredictionsDto(
    val targets: List<Int> = emptyList(),
    val crews: List<CrewPredictionDto> = emptyList()
)
