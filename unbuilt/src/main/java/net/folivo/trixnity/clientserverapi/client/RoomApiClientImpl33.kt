/*
 * Returns the given value unchanged, whatever its type, including null.
 */
package net.folivo.trixnity.clientserverapi.client

internal class RoomApiClientImpl33 {
    suspend fun invoke(verifyResponse: Any?) = verifyResponse
}
