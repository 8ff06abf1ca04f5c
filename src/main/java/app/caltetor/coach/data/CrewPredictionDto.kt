package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One crew prediction: the boat class, its athletes, the predicted
 * times and the per-500m offset.
 */
@Serializable
data class CrewPredictionDto(
    @SerialName("boat_class")
    val boatClass: String,
    val name: String? = null,
    val athletes: List<CrewPredictionAthleteDto> = emptyList(),
    val pieces: Int = 0,
    @SerialName("last_on")
    val lastOn: String? = null,
    val predictions: List<CrewTimeDto> = emptyList(),
    @SerialName("offset_per_500")
    val offsetPer500: Double? = null,
    val gmt: GmtDto? = null,
)
