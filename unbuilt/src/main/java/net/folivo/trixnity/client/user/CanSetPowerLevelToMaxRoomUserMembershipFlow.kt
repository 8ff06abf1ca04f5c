/*
 * Presents a flow of room users as a flow of their memberships: each collect call collects the
 * upstream once, and every user passes through the matching collector above.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanSetPowerLevelToMaxRoomUserMembershipFlow(
    private val upstream: Flow<RoomUser?>
) : Flow<Membership?> {
    override suspend fun collect(collector: FlowCollector<Membership?>) {
        upstream.collect(CanSetPowerLevelToMaxRoomUserMembershipCollector(collector))
    }
}
