/*
 * Renders the room at one index of a lazy list as a conversation row, then a divider. A click
 * sends only that room's id to onOpenRoom.
 */
package app.caltetor.core.messaging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlinx.datetime.TimeZone

class ConversationRoomItem(
    private val `$items`: List<RoomInfo>,
    private val `$nowMs`: Long,
    private val `$zone`: TimeZone,
    private val onOpenRoom: Function1<String, Unit>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int): Unit {
        val info: RoomInfo = `$items`.get(index)
        // Every row built by this instance gets the same nowMs and zone, so all rows see one clock
        // reading.
        ConversationRow(room = info, nowMs = `$nowMs`, zone = `$zone`, onClick = {
             onOpenRoom.invoke(info.roomId)
             return@ConversationRow Unit
        })
        InsetDivider()
    }
}
