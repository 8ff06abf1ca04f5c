/*
 * Renders the invite at one index of a lazy list as a row, then a divider. The invite's room id
 * looks up both its in-flight action and its failed action. Accept and decline pass the whole
 * invite on to the caller's handlers.
 */
package app.caltetor.core.messaging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ConversationInviteItem(
    private val `$items`: List<RoomInvite>,
    private val `$inFlight`: Map<String, InviteAction>,
    private val `$failed`: Map<String, InviteAction>,
    private val onAccept: Function1<RoomInvite, Unit>,
    private val onDecline: Function1<RoomInvite, Unit>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int): Unit {
        val invite: RoomInvite = `$items`.get(index)
        // Both maps are keyed by roomId, so a room with no entry gets null for acting or error.
        InviteRow(invite = invite, acting = `$inFlight`.get(invite.roomId), error = `$failed`.get(invite.roomId), onAccept = {
             onAccept.invoke(invite)
             return@InviteRow Unit
        }, onDecline = {
             onDecline.invoke(invite)
             return@InviteRow Unit
        })
        InsetDivider()
    }
}
