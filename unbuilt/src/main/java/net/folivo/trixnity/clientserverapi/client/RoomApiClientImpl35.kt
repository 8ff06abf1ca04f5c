/*
 * Returns its argument as is, with no check or conversion.
 */
package net.folivo.trixnity.clientserverapi.client

internal class RoomApiClientImpl35 {
    suspend fun invoke(verifyResponse: Any?) = verifyResponse
}
