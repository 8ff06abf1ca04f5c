package app.caltetor.core.messaging

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.client.room
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.client.store.TimelineEvent
import net.folivo.trixnity.client.user
import net.folivo.trixnity.core.model.RoomId
import net.folivo.trixnity.core.model.UserId
import net.folivo.trixnity.core.model.events.m.room.MemberEventContent
import net.folivo.trixnity.core.model.events.m.room.Membership
import net.folivo.trixnity.core.model.events.m.room.RoomMessageEventContent

/** The chat features over one connected, syncing Matrix client. */
@OptIn(ExperimentalCoroutinesApi::class)
class MatrixMessaging(val client: MatrixClient) {

    private val allRooms: Flow<List<Room>> = client.room.getAll().transformLatest { AllRoomsFlatMapLatest()(this, it) }

    /** Joined rooms, newest activity first. */
    val rooms: Flow<List<RoomInfo>> = RoomsFlow(allRooms).transformLatest { emitRoomInfos(this@MatrixMessaging, it) }

    /** Rooms this account is invited to. */
    val invites: Flow<List<RoomInvite>> = InvitesMappedFlow(allRooms).transformLatest { InvitesFlatMapLatest(this@MatrixMessaging)(this, it) }

    /** The invite of an invited room, resolved from the own member event (its sender is the inviter). */
    fun toRoomInvite(room: Room): Flow<RoomInvite?> =
        client.room.getState(room.roomId, MemberEventContent::class, client.userId.full)
            .transformLatest { emitRoomInvites(it, this@MatrixMessaging, room) }

    /** The list row of a joined room: its label and last message. */
    fun toRoomInfo(room: Room): Flow<RoomInfo> =
        combine(roomLabel(room), lastMessage(room)) { label, last ->
            app.caltetor.core.messaging.toRoomInfo(room, label ?: room.roomId.full, last)
        }

    /** The room's explicit name, else its heroes' names; null when it has neither. */
    fun roomLabel(room: Room): Flow<String?> {
        room.name?.explicitName?.takeIf { it.isNotBlank() }?.let { return flowOf(it) }
        val heroes = room.name?.heroes.orEmpty()
        return if (heroes.isEmpty()) flowOf(null) else RoomLabelFlow(memberNames(room.roomId), heroes)
    }

    private fun lastMessage(room: Room): Flow<MessagePreview?> {
        val eventId = room.lastRelevantEventId ?: return flowOf(null)
        return combine(client.room.getTimelineEvent(room.roomId, eventId), memberNames(room.roomId)) { event, names ->
            event?.toChatMessage(names)?.let { MessagePreview(it.senderName, it.body, it.isMine, it.timestampMs) }
        }
    }

    /** The thread header of a room; null while the room is unknown. */
    fun header(roomId: String): Flow<RoomHeader?> =
        client.room.getById(RoomId(roomId)).transformLatest { RoomHeaderTransform(this@MatrixMessaging, this, it) }

    /** Messages of the room still in the outbox, oldest first. */
    fun pending(roomId: String): Flow<List<PendingMessage>> =
        client.room.getOutbox(RoomId(roomId)).transformLatest { outbox ->
            emitAll(if (outbox.isEmpty()) flowOf(emptyList()) else PendingCombineFlow(outbox.toTypedArray()))
        }

    /** Names of the room's members by full user id. */
    fun memberNames(roomId: RoomId): Flow<Map<String, String>> =
        client.user.getAll(roomId).transformLatest { members ->
            MemberNamesTransform()(this, members.mapKeys { it.key.full })
        }

    /** A chat message for a decrypted text event; null for any other event. */
    fun TimelineEvent.toChatMessage(names: Map<String, String>): ChatMessage? {
        val content = content?.getOrNull() as? RoomMessageEventContent ?: return null
        return ChatMessage(
            eventId = event.id.full,
            sender = event.sender.full,
            senderName = caltetorName(event.sender, names),
            body = content.body,
            isMine = event.sender == client.userId,
            timestampMs = event.originTimestamp,
        )
    }

    suspend fun sendText(roomId: String, text: String) {
        client.room.sendMessage(RoomId(roomId)) { sendTextBlock(text) }
    }

    suspend fun acceptInvite(roomId: String) {
        client.api.room.joinRoom(RoomId(roomId)).getOrThrow()
    }

    suspend fun declineInvite(roomId: String) {
        client.api.room.leaveRoom(RoomId(roomId)).getOrThrow()
    }
}

/** Member names keyed by full user id, leaving out members whose name is just their full id. */
fun namedMembers(members: List<Pair<UserId, String>>): Map<String, String> =
    members
        .filter { (userId, name) -> name != userId.full }
        .associate { (userId, name) -> userId.full to name }

/** The known name of [userId], else its localpart. */
fun caltetorName(
    userId: UserId,
    names: Map<String, String>,
): String = names[userId.full] ?: userId.localpart

/** Comma-separated names of the room's heroes. */
fun heroesLabel(
    heroes: List<UserId>,
    names: Map<String, String>,
): String = heroes.joinToString(", ") { caltetorName(it, names) }

/** Splits the rooms into joined and invited ones; other memberships are dropped. */
fun <T> List<T>.partitionByMembership(
    membership: (T) -> Membership,
): RoomsByMembership<T> =
    RoomsByMembership(
        filter { membership(it) == Membership.JOIN },
        filter { membership(it) == Membership.INVITE },
    )

/**
 * Builds a [RoomInvite]. The inviter is shown by its trimmed display name, or by its localpart when
 * that name is blank or just the full id. The room name is only kept when it is not blank.
 */
fun roomInvite(
    roomId: String,
    inviter: UserId?,
    inviterDisplayName: String?,
    roomIsDirect: Boolean,
    inviteIsDirect: Boolean?,
    explicitName: String?,
): RoomInvite {
    // No inviter yields a null name. A trimmed display name that is empty or equals the full id,
    // e.g. "@bob:host", falls back to localpart "bob".
    val inviterName =
        inviter?.let { id ->
            inviterDisplayName?.trim()?.takeIf { it.isNotEmpty() && it != id.full } ?: id.localpart
        }
    // A whitespace-only name becomes null.
    val name = explicitName?.trim()?.takeIf { it.isNotEmpty() }
    // Direct if the room or the invite event says so; a null invite flag counts as not direct.
    return RoomInvite(roomId, inviterName, name, roomIsDirect || inviteIsDirect == true)
}
