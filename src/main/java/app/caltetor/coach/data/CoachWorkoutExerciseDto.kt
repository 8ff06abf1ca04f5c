/*
 * Holds one exercise of a coach workout for kotlinx serialization; every field has a default, so a
 * missing key decodes to null, or to 0 for warmups and drops.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the rep range, duration and rest fields map to snake_case keys; the other keys must match
 * their camelCase property names.
 */
@Serializable
data class CoachWorkoutExerciseDto(
    val name: String? = null,
    val sets: Int? = null,
    @SerialName("rep_range_min") val repRangeMin: Int? = null,
    @SerialName("rep_range_max") val repRangeMax: Int? = null,
    @SerialName("duration_seconds") val durationSeconds: Int? = null,
    @SerialName("rest_seconds") val restSeconds: Int? = null,
    val warmups: Int = 0,
    val drops: Int = 0,
    val dropsAfter: String? = null,
    val dropPercent: Int? = null,
    val dropReps: Int? = null,
    val supersetGroup: String? = null,
)
