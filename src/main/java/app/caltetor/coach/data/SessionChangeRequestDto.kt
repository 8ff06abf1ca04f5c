package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A request to change a session response. */
@Serializable
data class SessionChangeRequestDto(
    val id: String,
    @SerialName("from_response") val fromResponse: String? = null,
    @SerialName("requested_response") val requestedResponse: String? = null,
    val comment: String? = null,
    @SerialName("requested_at") val requestedAt: String? = null,
)
