package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One strength set of an activity; any part may be missing. */
@Serializable
data class CoachActivitySetDto(
    @SerialName("exercise_name") val exerciseName: String? = null,
    @SerialName("exercise_category") val exerciseCategory: String? = null,
    val repetitions: Int? = null,
    val weight: Double? = null,
    @SerialName("duration_seconds") val durationSeconds: Double? = null,
)
