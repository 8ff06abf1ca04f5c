/*
 * Turns per-user flows into one flow of userId-to-name maps; only the map's flow values are used.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.folivo.trixnity.client.store.RoomUser

// Per-user flows -> a combined userId->name map (re-emits as any member flow emits).
class MemberNamesTransform : suspend (FlowCollector<Map<String, String>>, Map<String, Flow<RoomUser?>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Map<String, String>>,
        values: Map<String, Flow<RoomUser?>>,
    ) {
        val flows = values.values.toList()
        val combined: Flow<Map<String, String>> =
            if (flows.isEmpty()) {
                // With no members, one empty map is emitted, so collectors still receive a value.
                flowOf(emptyMap())
            } else {
                // Emits only once every member flow has emitted; null users are dropped before
                // namedMembers runs.
                combine(*flows.toTypedArray()) { users ->
                    namedMembers(users.filterNotNull().map { it.userId to it.name })
                }
            }
        collector.emitAll(combined)
    }
}
