/*
 * Returns each room's own membership, packaged as a function object for membership selectors.
 */
package app.caltetor.core.messaging

import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

internal object InviteMembership : (Room) -> Membership {
    override fun invoke(room: Room): Membership = room.membership
}
