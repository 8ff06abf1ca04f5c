/*
 * Wraps a flow collector so that only client events carrying room-member content reach it, and
 * drops other events.
 */
package net.folivo.trixnity.client.room

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.m.room.MemberEventContent

class MemberEventFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> by collector {
    override suspend fun emit(value: T) {
        // A value that is not a ClientEvent makes this cast throw rather than being filtered out.
        if ((value as ClientEvent<*>).content is MemberEventContent) {
            collector.emit(value)
        }
    }
}
