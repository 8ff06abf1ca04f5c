package app.caltetor.core.messaging

/**
 * A local echo of an outbound message, shown as a sending (or failed) bubble
 * and identified by its [transactionId].
 */
data class PendingMessage(
    val transactionId: String,
    val body: String,
    val createdAtMs: Long,
    val failed: Boolean,
)
