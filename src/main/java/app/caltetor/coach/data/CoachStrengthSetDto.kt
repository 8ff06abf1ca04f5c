package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One logged strength set. */
@Serializable
data class CoachStrengthSetDto(
    @SerialName("set_number") val setNumber: Int = 0,
    @SerialName("weight_kg") val weightKg: Double? = null,
    val reps: Int? = null,
)
