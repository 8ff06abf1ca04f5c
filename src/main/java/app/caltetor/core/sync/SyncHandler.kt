package app.caltetor.core.sync

/**
 * Applies pulled entities (opaque payload bytes) to a domain's store; an SDK implements this
 * per domain.
 */
interface SyncHandler {
    /** Entity types this handler applies. */
    val entityTypes: Set<String>

    /** Apply a pulled entity's opaque [payload] to the domain's store. */
    suspend fun apply(entityType: String, payload: ByteArray)

    /** The server rejected the entity identified by [clientRef]. */
    suspend fun onRejected(entityType: String, clientRef: String, payload: ByteArray)
}
