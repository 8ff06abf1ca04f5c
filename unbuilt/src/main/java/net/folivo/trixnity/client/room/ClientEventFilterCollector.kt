/*
 * Wraps a flow collector and forwards only values that are ClientEvent instances; other values are
 * dropped without error.
 */
package net.folivo.trixnity.client.room

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent

class ClientEventFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> by collector {
    override suspend fun emit(value: T) {
        if (value is ClientEvent<*>) {
            collector.emit(value)
        }
    }
}
