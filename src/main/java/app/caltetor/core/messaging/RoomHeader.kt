package app.caltetor.core.messaging

/** The metadata the thread header needs: a name (or null), whether the room
 *  is a direct chat, and its member count when known. */
data class RoomHeader(
    val displayName: String?,
    val isDirect: Boolean,
    val memberCount: Int?,
)
