/*
 * Wraps a collector of state event content so it can take state events, passing on each event's
 * content, or null when the event is null.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class CanSendEventContentCollector(
    private val downstream: FlowCollector<StateEventContent?>
) : FlowCollector<ClientEvent.StateBaseEvent<*>?> {
    override suspend fun emit(value: ClientEvent.StateBaseEvent<*>?) {
        downstream.emit(value?.content)
    }
}
