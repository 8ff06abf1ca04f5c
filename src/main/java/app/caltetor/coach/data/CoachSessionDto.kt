/*
 * Models one coaching session decoded with kotlinx.serialization from JSON, where snake_case keys
 * map to the Kotlin properties through SerialName. Most properties have defaults, so payloads that
 * omit them still decode.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, title and date must be present. A missing released or started becomes true, and a
 * missing attendanceLimit becomes 0. waitingList is recomputed on each read and keeps only
 * positive positions, so positions 2, 0, 1 yield attendees 1 then 2.
 */
@Serializable
data class CoachSessionDto(
    val id: String,
    val title: String,
    val description: String? = null,
    @SerialName("session_type") val sessionType: String? = null,
    val date: String,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("end_time") val endTime: String? = null,
    val location: String? = null,
    val status: String? = null,
    val crew: SessionCrewDto? = null,
    val group: SessionGroupDto? = null,
    val released: Boolean = true,
    val started: Boolean = true,
    @SerialName("answer_deadline") val answerDeadline: String? = null,
    val attendance: SessionAttendanceCountsDto = SessionAttendanceCountsDto(),
    val attendees: List<SessionAttendeeDto> = emptyList(),
    @SerialName("attendance_limit") val attendanceLimit: Int = 0,
    val plan: List<SessionPlanWorkoutDto> = emptyList(),
    @SerialName("organization_id") val organizationId: String? = null,
) {
    // Attendees on the waiting list, ordered by waiting position ascending.
    // Derived, not stored, so it is not part of the serialized model.
    val waitingList: List<SessionAttendeeDto>
        get() = attendees.filter { it.waitingPosition > 0 }.sortedBy { it.waitingPosition }
}
