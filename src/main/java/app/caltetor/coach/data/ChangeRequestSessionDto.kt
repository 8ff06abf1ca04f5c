package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The session a change request is about. */
@Serializable
data class ChangeRequestSessionDto(
    val id: String,
    val title: String? = null,
    val date: String? = null,
    @SerialName("start_time") val startTime: String? = null,
    val group: SessionGroupDto? = null,
)
