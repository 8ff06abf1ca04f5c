package app.caltetor.core.messaging

import net.folivo.trixnity.client.store.RoomOutboxMessage
import net.folivo.trixnity.core.model.events.m.room.RoomMessageEventContent

/**
 * Turns the latest outbox messages into the pending list for the UI.
 *
 * Only messages without an `eventId` are kept. Messages whose content is
 * not a [RoomMessageEventContent] with a body are skipped. A message with a
 * send error is flagged through [PendingMessage.failed]. The result is
 * sorted by creation time.
 */
@OptIn(kotlin.time.ExperimentalTime::class)
internal suspend fun PendingCombineTransform(messages: Array<RoomOutboxMessage<*>?>): List<PendingMessage> {
    // Null entries are flows with no current message. The sort is stable, so messages with equal
    // creation times keep their order in the input array.
    return messages
        .filterNotNull()
        .filter { it.eventId == null }
        .mapNotNull { msg ->
            val body = (msg.content as? RoomMessageEventContent)?.body ?: return@mapNotNull null
            // Failed messages stay in the list, flagged rather than dropped.
            PendingMessage(
                transactionId = msg.transactionId,
                body = body,
                createdAtMs = msg.createdAt.toEpochMilliseconds(),
                failed = msg.sendError != null,
            )
        }
        .sortedWith(PendingMessageCreatedAtComparator())
}
