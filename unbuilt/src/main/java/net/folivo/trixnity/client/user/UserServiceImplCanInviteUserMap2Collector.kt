/*
 * Forwards each received room user to a membership collector as that user's membership, read
 * through an imported accessor.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.client.store.membership
import net.folivo.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanInviteUserMap2Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Membership?>,
) : FlowCollector<RoomUser?> {
    override suspend fun emit(value: RoomUser?) {
        // A null room user is emitted as null rather than dropped.
        return thisUnsafeFlow.emit(
            (value?.let<net.folivo.trixnity.client.store.RoomUser, net.folivo.trixnity.core.model.events.m.room.Membership> { it.membership })
        )
    }

}
