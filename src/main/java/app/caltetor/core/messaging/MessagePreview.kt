/*
 * Holds a message's sender name, body text, own-message flag and timestamp, compared by value as a
 * data class.
 */
package app.caltetor.core.messaging

data class MessagePreview(
    val senderName: String,
    val body: String,
    val isMine: Boolean,
    val timestampMs: Long,
)
