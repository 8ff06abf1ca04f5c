/*
 * Reduces each optional room user to its membership through getMembership and emits the result
 * downstream, one value per input.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.client.store.getMembership
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanBanUserRoomUserMembershipCollector<T>(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<RoomUser?> {

    /**
     * A null user gives null without calling getMembership.
     */
    override suspend fun emit(value: RoomUser?) = downstream.emit(value?.let { value.getMembership() })
}
