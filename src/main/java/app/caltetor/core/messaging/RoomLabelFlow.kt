package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.core.model.UserId

/**
 * Maps each upstream emission to the label built from the room's heroes.
 */
internal class RoomLabelFlow(
    private val upstream: Flow<Map<String, String>?>,
    private val heroes: List<UserId>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // One label is emitted per upstream emission, null avatar maps included; the hero list
        // stays fixed for the flow's life.
        upstream.collect { avatars ->
            collector.emit(heroesLabel(heroes, avatars.orEmpty()))
        }
    }
}
