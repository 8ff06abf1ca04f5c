/*
 * Returns its argument unchanged, matching the shape of a suspend response handler.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun <T> identityTransform7(response: T): T = response
