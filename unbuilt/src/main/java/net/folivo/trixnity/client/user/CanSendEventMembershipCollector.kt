/*
 * Lets a membership collector receive rooms by passing on each room's membership, with a null room
 * giving null downstream.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanSendEventMembershipCollector(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<Room?> {
    override suspend fun emit(value: Room?) {
        downstream.emit(value?.membership)
    }
}
