package net.folivo.trixnity.clientserverapi.client

/**
 * Fits where a suspend handler is expected; null passes through as well.
 */
class RoomApiClientPassThrough {
    // Returns the value unchanged.
    suspend operator fun invoke(request: Any?) = request
}
