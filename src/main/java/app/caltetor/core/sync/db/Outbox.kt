/*
 * One queued outbox row, with priority, retry count and next-attempt time.
 */
package app.caltetor.core.sync.db

data class Outbox(
    val client_ref: String,
    val entity_type: String,
    val payload: ByteArray,
    val priority: Long,
    val retry_count: Long,
    val next_attempt_at: Long?,
    val created_at: Long,
)
