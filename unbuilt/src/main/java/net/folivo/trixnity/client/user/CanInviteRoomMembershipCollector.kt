/*
 * Maps each optional room to its membership and emits it to the wrapped collector as it arrives.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanInviteRoomMembershipCollector<T>(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<Room?> {

    /**
     * A null room emits null.
     */
    override suspend fun emit(value: Room?) = downstream.emit(value?.let { it.membership })
}
