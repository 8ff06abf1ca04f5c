/*
 * Forwards each received room to a membership collector as that room's membership, one emission in
 * and one out.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanInviteUserMap1Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Membership?>,
) : FlowCollector<Room?> {
    override suspend fun emit(value: Room?) {
        // A null room is passed on as null and is never dropped.
        return thisUnsafeFlow.emit(
            (value?.let<net.folivo.trixnity.client.store.Room, net.folivo.trixnity.core.model.events.m.room.Membership?> { it.membership })
        )
    }

}
