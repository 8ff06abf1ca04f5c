/*
 * Turns a flow of optional room users into a flow of their memberships.
 */
package net.folivo.trixnity.client.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.folivo.trixnity.client.store.RoomUser
import net.folivo.trixnity.core.model.events.m.room.Membership

class CanBanUserRoomUserMembershipFlow(
    private val upstream: Flow<RoomUser?>
) : Flow<Membership?> {

    override suspend fun collect(collector: FlowCollector<Membership?>) {
        // Every collect wraps the caller's collector anew and collects upstream, so the mapping
        // runs once per collection.
        upstream.collect(CanBanUserRoomUserMembershipCollector<Membership?>(collector))
    }
}
