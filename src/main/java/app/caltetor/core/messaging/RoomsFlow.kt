/*
 * For each upstream list of rooms, emits the joined group from partitionByMembership keyed by
 * MembershipSelector, so there is exactly one emission per upstream emission.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.folivo.trixnity.client.store.Room

internal class RoomsFlow(
    private val upstream: Flow<List<net.folivo.trixnity.client.store.Room>>,
) : Flow<List<Room>> {
    override suspend fun collect(
        collector: FlowCollector<List<Room>>,
    ) {
        upstream.collect { rooms ->
            collector.emit(
                rooms.partitionByMembership(
                    MembershipSelector,
                ).joined
            )
        }
    }
}
