/*
 * Serializable board row holding one athlete's best and latest efforts, piece count and optional
 * boat class.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

@Serializable
data class CourseBoardRowDto(
    val athleteId: String,
    val athleteName: String,
    val boatClass: String?,
    val best: CoachCourseEffortDto?,
    val latest: CoachCourseEffortDto?,
    val pieceCount: Int,
)
