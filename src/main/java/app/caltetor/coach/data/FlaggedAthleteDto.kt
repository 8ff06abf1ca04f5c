package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * An athlete flagged for attention, with the [sources] that flagged them.
 */
@Serializable
data class FlaggedAthleteDto(
    val athlete: AthleteRefDto,
    val sources: List<String> = emptyList(),
)
