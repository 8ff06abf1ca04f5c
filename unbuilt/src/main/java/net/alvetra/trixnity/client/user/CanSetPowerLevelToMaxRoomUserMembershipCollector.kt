package net.alvetra.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.alvetra.trixnity.client.store.RoomUser
import net.alvetra.trixnity.client.store.membership
import net.alvetra.trixnity.core.model.events.m.room.Membership

class CanSetPowerLevelToMaxRoomUserMembershipCollector(
    private val downstream: FlowCollector<Membership?>
) :
    FlowCollector<RoomUser?> {
    /**
     * Uses the store's membership extension; a null room user still emits null downstream.
     */
    override suspend fun emit(value: RoomUser?) {
        downstream.emit(value?.membership)
    }
}
