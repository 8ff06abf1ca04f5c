package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One athlete's row in the results grid. `cells` may hold null
 * entries where no value exists for that position.
 */
@Serializable
data class ResultRowDto(
    @SerialName("athlete_id") val athleteId: String,
    @SerialName("athlete_name") val athleteName: String,
    val status: String,
    @SerialName("activity_id") val activityId: String? = null,
    val cells: List<ResultCellDto?>,
    val average: ResultCellDto? = null,
    val best: Int? = null,
) {
    /**
     * Completion depends only on activityId being present; status is ignored, and a missing
     * activity_id means not done.
     */
    val done: Boolean get() = activityId != null
}
