package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coach-side DTO for one alert of an athlete.
 */
@Serializable
data class AthleteAlertDto(
    val id: String,
    @SerialName("alert_type")  val alertType: String? = null,
    val severity: String? = null,
    @SerialName("alert_date")  val alertDate: String? = null,
    @SerialName("dismissed_at") val dismissedAt: String? = null,
)
