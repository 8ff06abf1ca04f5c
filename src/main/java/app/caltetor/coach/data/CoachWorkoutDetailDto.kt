package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Workout detail ─────────────────────────────────────────────────────────────

@Serializable
data class CoachWorkoutDetailDto(
    val id: String,
    @SerialName("scheduled_date")         val scheduledDate: String? = null,
    val status: String? = null,
    val name: String? = null,
    @SerialName("workout_type")           val workoutType: String? = null,
    @SerialName("sport_type")             val sportType: String? = null,
    @SerialName("target_duration")        val targetDuration: Int? = null,
    @SerialName("target_distance")        val targetDistance: Double? = null,
    @SerialName("target_tss")             val targetTss: Double? = null,
    @SerialName("target_elevation_gain_m")val targetElevationGainM: Int? = null,
    @SerialName("target_gradient_percent") val targetGradientPercent: Double? = null,
    @SerialName("target_carbs_g_per_hour")val targetCarbsGPerHour: Int? = null,
    @SerialName("pair_group_id")          val pairGroupId: String? = null,
    val notes: String? = null,
    val description: String? = null,
    val intervals: List<CoachIntervalDto> = emptyList(),
    val exercises: List<CoachWorkoutExerciseDto> = emptyList(),
    @SerialName("target_stroke_rate_min") val targetStrokeRateMin: Int? = null,
    @SerialName("target_stroke_rate_max") val targetStrokeRateMax: Int? = null,
)
