/*
 * Maps each received room user to its membership, through an imported accessor, and emits it to
 * the wrapped collector.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.client.store.membership
import net.folivo.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanKickUserMap2Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Membership?>,
) : FlowCollector<RoomUser?> {
    override suspend fun emit(value: RoomUser?) {
        // A null user is emitted as null.
        return thisUnsafeFlow.emit(value?.let<RoomUser, Membership> { it.membership })
    }

}
