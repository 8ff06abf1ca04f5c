package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Combines the per-invite flows into one list (re-emits as any component changes). */
class InvitesCombinedFlow(
    private val flows: Array<Flow<RoomInvite>>,
) : Flow<List<RoomInvite>> {
    override suspend fun collect(collector: FlowCollector<List<RoomInvite>>) {
        // Emits nothing until every flow has emitted once; list order follows the array. An empty
        // array never emits.
        combine(*flows) { it.toList() }.collect(collector)
    }
}
