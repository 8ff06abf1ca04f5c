package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Wire shapes the coach app reads ──────────────────────────────────────

@Serializable
data class CoachAlertDto(
    val id: String,
    @SerialName("alert_type")       val alertType: String? = null,
    val severity: String? = null,
    @SerialName("alert_date")       val alertDate: String? = null,
    @SerialName("dismissed_at")     val dismissedAt: String? = null,
    @SerialName("athlete_id")        val athleteId: String? = null,
    @SerialName("athlete_first_name") val athleteFirstName: String? = null,
    @SerialName("athlete_last_name")  val athleteLastName: String? = null,
)
