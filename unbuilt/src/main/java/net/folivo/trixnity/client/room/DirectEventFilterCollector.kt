/*
 * Wraps a flow collector so that only client events carrying direct-chat content reach it, and
 * drops everything else.
 */
package net.folivo.trixnity.client.room

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.m.DirectEventContent

class DirectEventFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> by collector {
    override suspend fun emit(value: T) {
        // A value that is not a ClientEvent makes this cast throw instead of being skipped.
        if ((value as ClientEvent<*>).content is DirectEventContent) {
            collector.emit(value)
        }
    }
}
