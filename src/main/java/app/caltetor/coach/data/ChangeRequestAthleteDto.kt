package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The athlete on a change request in the API's shape
 * (id, first/last_name, display_name). Only the id is required.
 */
@Serializable
data class ChangeRequestAthleteDto(
    val id: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("display_name") val displayName: String? = null,
)
