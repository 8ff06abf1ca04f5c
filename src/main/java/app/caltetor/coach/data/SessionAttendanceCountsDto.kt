/*
 * Holds per-status attendance tallies for one session, decoded from JSON with
 * kotlinx.serialization.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each count defaults to zero, so a missing JSON field decodes as 0; noAnswer reads the
 * "no_answer" key.
 */
@Serializable
data class SessionAttendanceCountsDto(
    val invited: Int = 0,
    val going: Int = 0,
    val declined: Int = 0,
    @SerialName("no_answer") val noAnswer: Int = 0,
    val attended: Int = 0,
    val late: Int = 0,
    val absent: Int = 0,
    val excused: Int = 0,
    val unmarked: Int = 0,
    val waiting: Int = 0,
)
