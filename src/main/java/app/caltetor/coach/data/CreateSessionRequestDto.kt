package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new team session as the coach filled it in; it is queued in the outbox, so it is
 * serializable.
 */
@Serializable
data class CreateSessionRequestDto(
    @SerialName("organization_id") val organizationId: String,
    val title: String,
    @SerialName("session_type") val sessionType: String,
    val date: String,
    @SerialName("start_time") val startTime: String,
    @SerialName("end_time") val endTime: String? = null,
    val location: String? = null,
    @SerialName("group_id") val groupId: String? = null,
    @SerialName("attendance_limit") val attendanceLimit: Int = 0,
    val description: String? = null,
)
