/*
 * A flow of memberships derived lazily from a flow of room users.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanKickUserMap2(
    private val thisUnsafeTransform: Flow<RoomUser?>,
) : Flow<Membership?> {
    override suspend fun collect(collector: FlowCollector<Membership?>) {
        // Every collect re-subscribes upstream and wraps the caller's collector, so each value is
        // converted as it arrives.
        return thisUnsafeTransform.collect(UserServiceImplCanKickUserMap2Collector<RoomUser?>(collector))
    }

}
