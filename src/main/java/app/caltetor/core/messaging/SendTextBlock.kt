package app.caltetor.core.messaging

import net.folivo.trixnity.client.room.message.MessageBuilder
import net.folivo.trixnity.client.room.message.text

/** Appends one plain-text message to a [MessageBuilder]. */
internal suspend fun MessageBuilder.sendTextBlock(body: String) {
    // Body goes to text() as given, with no trimming or empty check here.
    text(body)
}
