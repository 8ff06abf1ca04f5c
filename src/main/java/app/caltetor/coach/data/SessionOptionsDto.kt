package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Options for creating a session: the available clubs, plus the club groups a session can be
 * built for.
 */
@Serializable
data class SessionOptionsDto(
    val clubs: List<SessionClubDto> = emptyList(),
    val groups: List<SessionGroupOptionDto> = emptyList(),
) {
    /** Groups belonging to [clubId], or every group when no club is selected. */
    fun groupsOf(clubId: String?): List<SessionGroupOptionDto> =
        if (clubId == null) groups else groups.filter { it.organizationId == clubId }
}
