/*
 * Wraps a collector of memberships so it can take rooms, passing on each room's membership, or
 * null when the room is null.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanRedactEventRoomMembershipCollector(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<Room?> {
    override suspend fun emit(value: Room?) {
        downstream.emit(value?.membership)
    }
}
