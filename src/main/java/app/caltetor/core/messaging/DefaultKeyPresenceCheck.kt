package app.caltetor.core.messaging

import net.folivo.trixnity.core.model.events.m.secretstorage.DefaultSecretKeyEventContent

/**
 * True when a default secret key event is present.
 */
internal suspend fun DefaultKeyPresenceCheck(content: DefaultSecretKeyEventContent?): Boolean = content != null
