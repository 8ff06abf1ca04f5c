/*
 * Merges per-room RoomInfo flows into one flow of lists, sorted with RoomInfoDescendingComparator.
 */
package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class RoomInfoCombineFlow(
    private val flowArray: Array<Flow<RoomInfo>>,
) : Flow<List<RoomInfo>> {
    override suspend fun collect(
        collector: FlowCollector<List<RoomInfo>>,
    ) {
        // No list is emitted until every flow has produced a value; after that, any flow's change
        // emits a fresh, fully re-sorted list.
        combine(*flowArray) {
            it.sortedWith(RoomInfoDescendingComparator())
        }.collect(collector)
    }
}
