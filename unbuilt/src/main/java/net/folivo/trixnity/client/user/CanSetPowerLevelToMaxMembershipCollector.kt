/*
 * Adapts a membership collector to take rooms instead, forwarding each room's membership as it
 * arrives, and null for a null room.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanSetPowerLevelToMaxMembershipCollector(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<Room?> {
    override suspend fun emit(value: Room?) {
        downstream.emit(value?.membership)
    }
}
