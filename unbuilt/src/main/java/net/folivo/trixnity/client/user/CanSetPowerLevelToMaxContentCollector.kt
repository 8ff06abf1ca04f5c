/*
 * Reduces each incoming state event to its content before handing it to the downstream collector,
 * so a null event becomes a null content value.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class CanSetPowerLevelToMaxContentCollector(
    private val downstream: FlowCollector<StateEventContent?>
) : FlowCollector<ClientEvent.StateBaseEvent<*>?> {
    override suspend fun emit(value: ClientEvent.StateBaseEvent<*>?) {
        downstream.emit(value?.content)
    }
}
