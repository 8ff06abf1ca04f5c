/*
 * Returns the given SendEventResponse unchanged, so invoking it performs no transformation at all.
 */
package net.folivo.trixnity.clientserverapi.client

import net.folivo.trixnity.clientserverapi.model.rooms.SendEventResponse

class RoomApiClientImpl67() {
    suspend operator fun invoke(response: SendEventResponse): SendEventResponse {
        return response
    }
}
