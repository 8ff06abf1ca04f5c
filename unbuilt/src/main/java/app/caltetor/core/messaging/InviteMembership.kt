package app.caltetor.core.messaging

import net.alvetra.trixnity.client.store.Room
import net.alvetra.trixnity.core.model.events.m.room.Membership

/**
 * Selector for partitionByMembership, reading the membership stored on the room.
 */
internal object InviteMembership : (Room) -> Membership {
    override fun invoke(room: Room): Membership = room.membership
}
