package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Club summary used in session data. */
@Serializable
data class SessionClubDto(
    val id: String,
    val name: String,
    @SerialName("can_create") val canCreate: Boolean,
)
