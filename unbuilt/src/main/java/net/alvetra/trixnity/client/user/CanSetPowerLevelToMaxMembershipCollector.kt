package net.alvetra.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.alvetra.trixnity.client.store.Room
import net.alvetra.trixnity.core.model.events.m.room.Membership

class CanSetPowerLevelToMaxMembershipCollector(
    private val downstream: FlowCollector<Membership?>
) : FlowCollector<Room?> {
    /**
     * A missing room is forwarded as a null membership rather than skipped.
     */
    override suspend fun emit(value: Room?) {
        downstream.emit(value?.membership)
    }
}
