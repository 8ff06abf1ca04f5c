/*
 * Supplies a function object that reads a room's membership, for use as a selector.
 */
package app.caltetor.core.messaging

import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.m.room.Membership

internal object MembershipSelector : (Room) -> Membership {
    override fun invoke(room: Room): Membership = room.membership
}
