/*
 * Identity handler for Unit responses, returning its argument unchanged.
 */
package net.folivo.trixnity.clientserverapi.client

private suspend fun passThrough(it: kotlin.Unit?) = it
