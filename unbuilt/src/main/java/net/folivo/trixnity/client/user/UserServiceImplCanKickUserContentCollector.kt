/*
 * Passes the content of each received state event on to a content collector, so downstream sees
 * only event contents.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class UserServiceImplCanKickUserContentCollector<T>(
    private val thisUnsafeFlow: FlowCollector<StateEventContent?>,
) : FlowCollector<ClientEvent.StateBaseEvent<StateEventContent>?> {
    override suspend fun emit(value: ClientEvent.StateBaseEvent<StateEventContent>?) {
        // Null events become null content.
        return thisUnsafeFlow.emit(
            value?.content
        )
    }

}
