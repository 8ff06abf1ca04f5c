/*
 * Describes one change request decoded by kotlinx.serialization, with SerialName mapping the
 * snake_case JSON keys onto camelCase properties.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except id defaults to null, so JSON that lacks those keys still decodes.
 */
@Serializable
data class ChangeRequestDto(
    val id: String,
    @SerialName("from_response") val fromResponse: String? = null,
    @SerialName("requested_response") val requestedResponse: String? = null,
    val comment: String? = null,
    @SerialName("requested_at") val requestedAt: String? = null,
    val athlete: ChangeRequestAthleteDto? = null,
    val session: ChangeRequestSessionDto? = null,
)
