package net.folivo.trixnity.clientserverapi.client

/**
 * Holds no state; null is returned as null.
 */
class PushApiClientImpl21(
) {
    // Passes the value through unchanged.
    suspend operator fun invoke(body: Any?): Any? {
        return body
    }
}
