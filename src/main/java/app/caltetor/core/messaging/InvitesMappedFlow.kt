/*
 * Narrows each room list the source emits to its invited rooms, keyed on each room's membership.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room

/** The invited rooms out of each emitted room list. */
class InvitesMappedFlow(
    private val source: Flow<List<Room>>,
) : Flow<List<Room>> {
    override suspend fun collect(collector: FlowCollector<List<Room>>) {
        // Each source emission yields exactly one emission here, even when no room is invited.
        source.collect { rooms ->
            collector.emit(rooms.partitionByMembership(InviteMembership).invited)
        }
    }
}
