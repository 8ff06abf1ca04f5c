package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The coach's daily briefing: athletes reported ill or injured and the day's workouts per
 * athlete.
 */
@Serializable
data class DailySummaryDto(
    val date: String? = null,
    @SerialName("athlete_count") val athleteCount: Int = 0,
    val ill: List<FlaggedAthleteDto> = emptyList(),
    val injured: List<FlaggedAthleteDto> = emptyList(),
    @SerialName("workouts_due") val workoutsDue: Int = 0,
    @SerialName("workouts_completed") val workoutsCompleted: Int = 0,
    val workouts: List<AthleteWorkoutsDto> = emptyList(),
)
