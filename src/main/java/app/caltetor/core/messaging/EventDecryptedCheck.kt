package app.caltetor.core.messaging

import net.folivo.trixnity.client.store.TimelineEvent

/**
 * An event counts as decrypted once its content is available.
 */
internal class EventDecryptedCheck() {
    /**
     * Only presence is checked, so any non-null content counts, whatever its type.
     */
    suspend operator fun invoke(event: TimelineEvent): Boolean =
        event.content != null
}
