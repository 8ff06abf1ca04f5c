package app.caltetor.coach.data

import kotlinx.serialization.Serializable

// A recipient that holds a share grant.
@Serializable
data class ShareGrantDto(
    val recipientId: String,
    val name: String,
    val club: String? = null,
    val grantedAt: String? = null,
)
