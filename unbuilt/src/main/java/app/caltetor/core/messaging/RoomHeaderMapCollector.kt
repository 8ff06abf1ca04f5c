package app.caltetor.core.messaging

import kotlinx.coroutines.flow.FlowCollector
import net.alvetra.trixnity.client.store.Room
import net.alvetra.trixnity.client.store.getJoinedMemberCount

/**
 * Emits exactly one header per call. A missing member count stays null.
 */
internal suspend fun RoomHeaderMapCollector(
    collector: FlowCollector<RoomHeader>,
    room: Room,
    label: String?
) {
    collector.emit(
        RoomHeader(
            displayName = label,
            isDirect = room.isDirect,
            joinedMemberCount = room.getJoinedMemberCount()?.toInt(),
        )
    )
}
