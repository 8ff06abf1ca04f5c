package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * The options the coach can filter their inbox by: athletes, groups and crews.
 */
@Serializable
data class FeedbackFiltersDto(
    val athletes: List<FeedbackFilterAthleteDto> = emptyList(),
    val groups: List<FeedbackFilterOptionDto> = emptyList(),
    val crews: List<FeedbackFilterOptionDto> = emptyList(),
)
