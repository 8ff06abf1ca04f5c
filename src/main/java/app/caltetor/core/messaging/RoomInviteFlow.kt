package app.caltetor.core.messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import net.folivo.trixnity.client.room
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.core.model.events.ClientEvent
import net.folivo.trixnity.core.model.events.m.room.MemberEventContent

/**
 * Emits the resolved invite for one invited room: inviter name + DM flag. [stateEvent] is the own
 * member state event of the invite; its sender is the inviter. A missing sender, or one that is the
 * own user, resolves to no inviter and skips the inviter's member state read.
 */
internal suspend fun FlowCollector<RoomInvite>.emitRoomInvites(
    stateEvent: ClientEvent.StateBaseEvent<MemberEventContent>?,
    messaging: MatrixMessaging,
    room: Room,
) {
    // The own user as sender counts as no inviter, so no member state is read.
    val sender = stateEvent?.sender?.takeIf { it != messaging.client.userId }
    // Without a sender, a single null member event yields exactly one invite. Otherwise every
    // value of the inviter's member state flow emits a fresh invite.
    emitAll(
        (sender?.let { messaging.client.room.getState(room.roomId, MemberEventContent::class, sender.full) }
            ?: flowOf<ClientEvent.StateBaseEvent<MemberEventContent>?>(null))
            .map { memberEvent ->
                roomInvite(
                    roomId = room.roomId.full,
                    inviter = sender,
                    inviterDisplayName = memberEvent?.content?.displayName,
                    roomIsDirect = room.isDirect,
                    inviteIsDirect = stateEvent?.content?.isDirect,
                    // Only an explicitly set room name.
                    explicitName = room.name?.explicitName,
                )
            },
    )
}
