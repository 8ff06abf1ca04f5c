package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A reference to one athlete: id, names and avatar. [removable] is set only where the coach may
 * drop the athlete from the roster.
 */
@Serializable
data class AthleteRefDto(
    val id: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val removable: Boolean = false,
)
