package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Availability snapshot for one athlete.
 * days_off is the number of days off; days is the per-day breakdown.
 */
@Serializable
data class AthleteAvailabilityDto(
    val athlete: AthleteRefDto,
    @SerialName("days_off") val daysOff: Int = 0,
    val days: List<AvailabilityDayDto> = emptyList(),
)
