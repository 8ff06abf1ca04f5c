/*
 * Maps each optional room to its membership for the wrapped collector, one emission per input.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanBanUserRoomMembershipCollector<T>(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<Room?> {

    /**
     * A null room yields null.
     */
    override suspend fun emit(value: Room?) = downstream.emit(value?.let { it.membership })
}
