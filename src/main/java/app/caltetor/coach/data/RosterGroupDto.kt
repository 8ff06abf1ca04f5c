package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Roster group with its id and an optional display name.
 */
@Serializable
data class RosterGroupDto(
    val id: String,
    val name: String? = null,
)
