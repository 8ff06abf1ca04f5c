package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One day of an athlete's wellness log. */
@Serializable
data class WellnessDto(
    val date: String? = null,
    @SerialName("sleep_quality") val sleepQuality: Int? = null,
    @SerialName("sleep_hours") val sleepHours: Double? = null,
    @SerialName("sleep_score") val sleepScore: Int? = null,
    @SerialName("stress_level") val stressLevel: Int? = null,
    val soreness: Int? = null,
    val fatigue: Int? = null,
    val motivation: Int? = null,
    val hrv: Double? = null,
    @SerialName("respiration_rate") val respirationRate: Double? = null,
    val vo2max: Double? = null,
    @SerialName("vo2max_cycling") val vo2maxCycling: Double? = null,
    val sick: Boolean = false,
    val injured: Boolean = false,
    @SerialName("low_score_reasons") val lowScoreReasons: List<String> = emptyList(),
)
