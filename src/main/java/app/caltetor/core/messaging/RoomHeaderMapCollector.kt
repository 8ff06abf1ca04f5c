/*
 * Emits a single room header that pairs the given label with the room's direct flag and joined
 * member count, which stays null when unknown.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.client.store.joinedMemberCount

internal suspend fun RoomHeaderMapCollector(
    collector: FlowCollector<RoomHeader>,
    room: Room,
    label: String?
) {
    collector.emit(
        RoomHeader(
            displayName = label,
            isDirect = room.isDirect,
            memberCount = room.joinedMemberCount?.toInt(),
        )
    )
}
