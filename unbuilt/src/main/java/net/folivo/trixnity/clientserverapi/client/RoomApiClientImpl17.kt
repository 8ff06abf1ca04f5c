/*
 * Returns its argument unchanged, with the same shape as echoFirst, for use as a pass-through
 * handler.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun <T> echoSecond(response: T): T = response
