/*
 * Wraps a flow collector and forwards every ClientEvent value; it drops non-events silently.
 */
package net.folivo.trixnity.client.room

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent

class MemberEventsClientEventFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> by collector {
    override suspend fun emit(value: T) {
        // Only the type is tested here, so the event content is never inspected.
        if (value is ClientEvent<*>) {
            collector.emit(value)
        }
    }
}
