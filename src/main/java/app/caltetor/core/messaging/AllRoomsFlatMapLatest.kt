package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.folivo.trixnity.client.store.Room

/**
 * Combines the room flows of the upstream map into one list of the rooms
 * that are currently present; an empty map yields an empty list.
 */
public class AllRoomsFlatMapLatest public constructor() {
    public suspend operator fun invoke(
        collector: FlowCollector<List<Room>>,
        values: Map<*, Flow<Room?>>,
    ) {
        val rooms = values.values.toList()
        // combine over no flows completes without emitting, so an empty map gets an explicit empty
        // list. Rooms whose flow currently holds null are dropped.
        val flow: Flow<List<Room>> =
            if (rooms.isEmpty()) flowOf(emptyList())
            else combine(rooms) { it.filterNotNull() }
        collector.emitAll(flow)
    }
}
