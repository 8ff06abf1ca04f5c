package app.caltetor.core.messaging

/**
 * A pending invitation: a room this account has been invited to but not yet
 * joined.
 */
data class RoomInvite(
    val roomId: String,
    val inviterName: String?,
    val roomName: String?,
    val isDirect: Boolean,
) {
    /** Label for the invite row: the inviter for a direct chat, else the
     *  room name, each falling back to the other when missing. */
    val title: String? get() = if (isDirect) inviterName ?: roomName else roomName ?: inviterName
}
