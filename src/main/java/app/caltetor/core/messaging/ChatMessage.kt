package app.caltetor.core.messaging

/** One message in a conversation. */
data class ChatMessage(
    val eventId: String,
    val sender: String,
    val senderName: String,
    val body: String,
    val isMine: Boolean,
    /** Epoch milliseconds. */
    val timestampMs: Long
)
