/*
 * Turns each room user into its membership before passing it downstream, reading it through the
 * membership property imported from the store package; a null user gives null.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.client.store.membership
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanSetPowerLevelToMaxRoomUserMembershipCollector(
    private val downstream: FlowCollector<Membership?>
) :
    FlowCollector<RoomUser?> {
    override suspend fun emit(value: RoomUser?) {
        downstream.emit(value?.membership)
    }
}
