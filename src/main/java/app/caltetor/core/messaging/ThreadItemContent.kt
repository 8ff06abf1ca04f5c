/*
 * Maps each timeline entry at an index to a composable: day entries become separators, delivered
 * messages become bubbles with an optional sender and time, and pending local echoes become muted
 * outgoing bubbles whose status line reads sending or not sent. The class holds the item list and
 * a width cap passed to both kinds of bubble. Item is an extension on LazyItemScope, so it runs
 * inside a lazy list's item block.
 */
package app.caltetor.core.messaging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.chat_not_sent
import app.caltetor.core.design.resources.chat_sending
import org.jetbrains.compose.resources.stringResource

/**
 * Renders timeline [ThreadItem]s as chat bubbles with day separators.
 */
class ThreadItemContent(
    private val items: List<ThreadItem>,
    private val maxBubbleWidth: Dp,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so the list's item count should
        // come from items.
        when (val item = items[index]) {
            is ThreadItem.Day -> DaySeparator(dayLabelText(item.label))
            is ThreadItem.Message -> MessageBubble(
                text = item.message.body,
                isMine = item.message.isMine,
                // Sender name and time only where the item asks for them.
                senderName = item.message.senderName.takeIf { item.showSender },
                time = item.time.takeIf { item.showTime },
                statusColor = MaterialTheme.colorScheme.onSurfaceVariant,
                maxBubbleWidth = maxBubbleWidth,
            )
            is ThreadItem.Pending -> MessageBubble(
                text = item.message.body,
                isMine = true,
                senderName = null,
                time = if (item.message.failed) {
                    // A failed echo shows the not-sent label in place of a timestamp, in the
                    // danger colour.
                    stringResource(Res.string.chat_not_sent)
                } else {
                    stringResource(Res.string.chat_sending)
                },
                statusColor = if (item.message.failed) {
                    CaltetorStatus.colors.danger
                } else {
                    // A pending echo that is still sending uses the same status colour as
                    // delivered messages.
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                maxBubbleWidth = maxBubbleWidth,
                muted = true,
            )
        }
    }
}
