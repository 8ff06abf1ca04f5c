/*
 * Reduces each received state event to its content and emits that to the wrapped collector, one
 * emission per event.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class UserServiceImplCanRedactEventContentCollector<T>(
    private val thisUnsafeFlow: FlowCollector<StateEventContent?>,
) : FlowCollector<ClientEvent.StateBaseEvent<StateEventContent>?> {
    override suspend fun emit(value: ClientEvent.StateBaseEvent<StateEventContent>?) {
        // A null event is forwarded as null content.
        return thisUnsafeFlow.emit(
            value?.content
        )
    }

}
