/*
 * Forwards the content of each optional state event to the wrapped collector, in the order
 * received.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class CanInviteStateContentCollector<T>(
    private val downstream: FlowCollector<StateEventContent?>
) : FlowCollector<ClientEvent.StateBaseEvent<*>?> {

    /**
     * A null event emits null.
     */
    override suspend fun emit(value: ClientEvent.StateBaseEvent<*>?) = downstream.emit(value?.let { it.content })
}
