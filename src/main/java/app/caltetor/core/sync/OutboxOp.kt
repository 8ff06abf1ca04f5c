package app.caltetor.core.sync

/**
 * A queued write the sync layer can ack/reject by `client_ref`, independent of the domain-specific
 * row type.
 */
interface OutboxOp {
    /**
     * Ack and reject match queued rows by this value, the outbox client_ref.
     */
    val clientRef: String
}
