package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import net.folivo.trixnity.client.store.RoomOutboxMessage

/**
 * Combines the outbox entry flows into one list; an empty outbox yields an empty list.
 */
internal fun pendingMessages(outbox: List<Flow<RoomOutboxMessage<*>>>): Flow<List<RoomOutboxMessage<*>>> =
    if (outbox.isEmpty()) flowOf(emptyList()) else combine(outbox) { it.toList() }
