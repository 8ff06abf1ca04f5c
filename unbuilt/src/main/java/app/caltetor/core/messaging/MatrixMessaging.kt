package app.caltetor.core.messaging

import net.alvetra.trixnity.core.model.UserId
import net.alvetra.trixnity.core.model.events.m.room.Membership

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

/** Splits [rooms] into joined and invited ones; other memberships are dropped. */
fun <T> partitionByMembership(
    rooms: List<T>,
    membership: (T) -> Membership,
): RoomsByMembership<T> =
    RoomsByMembership(
        rooms.filter { membership(it) == Membership.JOIN },
        rooms.filter { membership(it) == Membership.INVITE },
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
