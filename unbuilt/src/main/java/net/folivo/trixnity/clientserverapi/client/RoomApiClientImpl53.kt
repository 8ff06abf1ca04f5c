/*
 * Returns the given Unit unchanged; its signature fits responseHandler for Unit responses.
 */
package net.folivo.trixnity.clientserverapi.client

suspend fun returnUnitResponse(response: Unit) = response
