package app.caltetor.core.messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import net.folivo.trixnity.client.store.Room

internal suspend fun FlowCollector<List<RoomInfo>>.emitRoomInfos(
    messaging: MatrixMessaging, rooms: List<Room>,
) {
    // An empty room list still emits once so that observers see an empty list.
    val infos = if (rooms.isEmpty()) {
        flowOf(emptyList())
    } else {
        val roomInfos = rooms.map(messaging::toRoomInfo)
        // combine emits nothing until every room flow has emitted once, and with no flows it would
        // never emit.
        RoomInfoCombineFlow(roomInfos.toList().toTypedArray())
    }
    emitAll(infos)
}
