package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.folivo.trixnity.client.store.RoomOutboxMessage

/**
 * Combines the outbox message flows and maps every snapshot to the
 * pending list.
 */
internal fun PendingCombineFlow(
    flowArray: Array<Flow<RoomOutboxMessage<*>?>>
): Flow<List<PendingMessage>> = combine(*flowArray) { messages ->
    PendingCombineTransform(messages)
}
