package app.caltetor.core.messaging

import net.folivo.trixnity.core.model.events.m.secretstorage.SecretKeyEventContent

/**
 * Presence check for the secret key info: true when it is non-null.
 */
internal suspend fun KeyInfoPresenceCheck(content: SecretKeyEventContent?): Boolean = content != null
