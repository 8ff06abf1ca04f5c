package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Séance planifiée côté Coach. Seul `id` est obligatoire : les champs cibles
 * et dates restent nullables/optionnels (défaut `null`).
 */
@Suppress("PropertyName")
@Serializable
data class CoachPlannedWorkoutDto(
    val id: String,
    @SerialName("scheduled_date") val scheduledDate: String? = null,
    val status: String? = null,
    val name: String? = null,
    @SerialName("workout_type") val workoutType: String? = null,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("target_duration") val targetDuration: Int? = null,
    @SerialName("target_distance") val targetDistance: Double? = null,
    @SerialName("target_tss") val targetTss: Double? = null,
    @SerialName("target_elevation_gain_m") val targetElevationGainM: Int? = null,
    @SerialName("target_gradient_percent") val targetGradientPercent: Double? = null,
    @SerialName("target_carbs_g_per_hour") val targetCarbsGPerHour: Int? = null,
    @SerialName("requested_date") val requestedDate: String? = null,
    @SerialName("reschedule_note") val rescheduleNote: String? = null,
)
