/*
 * Returns its argument unchanged, so it can serve as a pass-through response handler.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun <T> echoFirst(response: T): T = response
