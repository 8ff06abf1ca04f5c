/*
 * Reduces each optional room user to its membership through getMembership and emits the result
 * downstream, one value per input.
 */
package net.alvetra.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.alvetra.trixnity.client.store.RoomUser
import net.alvetra.trixnity.client.store.getMembership
import net.alvetra.trixnity.core.model.events.m.room.Membership

class CanBanUserRoomUserMembershipCollector<T>(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<RoomUser?> {

    /**
     * A null user gives null without calling getMembership.
     */
    override suspend fun emit(value: RoomUser?) = downstream.emit(value?.let { value.getMembership() })
}
