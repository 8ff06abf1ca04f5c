package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An athlete's request for access to a coach, with its status and the coach's answer. */
@Serializable
data class AccessRequestDto(
    val id: String,
    val status: String,
    @SerialName("athlete_name") val athleteName: String? = null,
    val organization: String? = null,
    val message: String? = null,
    @SerialName("response_message") val responseMessage: String? = null,
    @SerialName("responded_at") val respondedAt: String? = null,
    @SerialName("inserted_at") val insertedAt: String? = null,
)
