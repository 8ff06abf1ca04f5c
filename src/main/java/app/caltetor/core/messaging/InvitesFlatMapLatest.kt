package app.caltetor.core.messaging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.folivo.trixnity.client.store.Room

/**
 * Maps each invited room to its invite flow and combines them into one list;
 * no invites yield an empty list.
 */
public class InvitesFlatMapLatest public constructor(
    private val messaging: MatrixMessaging,
) {
    public suspend operator fun invoke(
        collector: FlowCollector<List<RoomInvite>>,
        invites: List<Room>,
    ) {
        // combine over an empty list completes without emitting, so no invites gets an explicit
        // empty list. Rooms whose invite flow emits null are left out.
        val flow: Flow<List<RoomInvite>> =
            if (invites.isEmpty()) flowOf(emptyList())
            else combine(invites.map { messaging.toRoomInvite(it) }) { it.filterNotNull() }
        collector.emitAll(flow)
    }
}
