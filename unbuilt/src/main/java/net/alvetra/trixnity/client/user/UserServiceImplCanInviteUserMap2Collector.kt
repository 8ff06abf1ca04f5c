/*
 * Forwards each received room user to a membership collector as that user's membership, read
 * through an imported accessor.
 */
package net.alvetra.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.alvetra.trixnity.client.store.RoomUser
import net.alvetra.trixnity.client.store.membership
import net.alvetra.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanInviteUserMap2Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Membership?>,
) : FlowCollector<RoomUser?> {
    override suspend fun emit(value: RoomUser?) {
        // A null room user is emitted as null rather than dropped.
        return thisUnsafeFlow.emit(
            (value?.let<net.alvetra.trixnity.client.store.RoomUser, net.alvetra.trixnity.core.model.events.m.room.Membership> { it.membership })
        )
    }

}
