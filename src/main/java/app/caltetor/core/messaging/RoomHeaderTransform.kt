/*
 * Sends room headers to the collector: one null without a room, else one header per label the
 * room's label flow emits.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.client.store.joinedMemberCount

internal suspend fun RoomHeaderTransform(
    messaging: MatrixMessaging,
    collector: FlowCollector<RoomHeader?>,
    room: Room?
) {
    // emitAll suspends until that flow completes, so this call lasts as long as the label flow.
    collector.emitAll(
        if (room == null) flowOf(null)
        else messaging.roomLabel(room).map { label ->
            RoomHeader(
                displayName = label,
                isDirect = room.isDirect,
                memberCount = room.joinedMemberCount?.toInt(),
            )
        }
    )
}
