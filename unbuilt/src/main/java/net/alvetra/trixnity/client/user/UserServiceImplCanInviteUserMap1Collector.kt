/*
 * Forwards each received room to a membership collector as that room's membership, one emission in
 * and one out.
 */
package net.alvetra.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.alvetra.trixnity.client.store.Room
import net.alvetra.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanInviteUserMap1Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Membership?>,
) : FlowCollector<Room?> {
    override suspend fun emit(value: Room?) {
        // A null room is passed on as null and is never dropped.
        return thisUnsafeFlow.emit(
            (value?.let<net.alvetra.trixnity.client.store.Room, net.alvetra.trixnity.core.model.events.m.room.Membership?> { it.membership })
        )
    }

}
