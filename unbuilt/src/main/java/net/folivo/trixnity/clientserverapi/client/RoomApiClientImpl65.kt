/*
 * Returns the given Unit response unchanged, acting as an identity function.
 */
package net.folivo.trixnity.clientserverapi.client

class RoomApiClientImpl65() {
    suspend operator fun invoke(response: Unit): Unit {
        return response
    }
}
