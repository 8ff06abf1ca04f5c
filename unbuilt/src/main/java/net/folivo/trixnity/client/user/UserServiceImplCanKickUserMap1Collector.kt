/*
 * Maps each received room to its membership and emits it to the wrapped collector.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

class UserServiceImplCanKickUserMap1Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Membership?>,
) : FlowCollector<Room?> {
    override suspend fun emit(value: Room?) {
        // Null rooms propagate as null.
        return thisUnsafeFlow.emit(value?.membership)
    }

}
