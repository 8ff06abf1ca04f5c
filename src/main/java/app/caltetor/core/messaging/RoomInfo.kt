package app.caltetor.core.messaging

/** A snapshot of one room for the chat list. */
data class RoomInfo(
    val roomId: String,
    val displayName: String?,
    val isDirect: Boolean,
    val lastMessage: MessagePreview?,
    /** Epoch millis of the last activity; null when unknown. */
    val lastActivityMs: Long?,
    val unreadCount: Int,
)
