/*
 * Maps each label from the flow to a room header, reading the direct flag and member count from
 * the same room object every time.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.client.store.joinedMemberCount

internal fun RoomHeaderMapFlow(
    flow: Flow<String?>,
    room: Room
): Flow<RoomHeader> = flow.map { label ->
    RoomHeader(
        displayName = label,
        isDirect = room.isDirect,
        memberCount = room.joinedMemberCount?.toInt(),
    )
}
