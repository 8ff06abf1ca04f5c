/*
 * Unwraps each optional state event to its content and hands it straight to the wrapped collector.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.StateEventContent

class CanBanUserStateContentCollector<T>(
    private val downstream: FlowCollector<StateEventContent?>
) : FlowCollector<ClientEvent.StateBaseEvent<*>?> {

    /**
     * Null events pass through as null and are never skipped.
     */
    override suspend fun emit(value: ClientEvent.StateBaseEvent<*>?) = downstream.emit(value?.let { it.content })
}
