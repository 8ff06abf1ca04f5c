/*
 * Extracts the content of each optional state event and passes it directly to the wrapped
 * collector, one for one.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class CanInviteUserStateContentCollector<T>(
    private val downstream: FlowCollector<StateEventContent?>
) : FlowCollector<ClientEvent.StateBaseEvent<*>?> {

    /**
     * Null input is forwarded as null.
     */
    override suspend fun emit(value: ClientEvent.StateBaseEvent<*>?) = downstream.emit(value?.let { it.content })
}
