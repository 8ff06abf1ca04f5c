package net.folivo.trixnity.clientserverapi.client

class UserApiClientImpl25 {
    // Passes the given value through unchanged.
    public suspend operator fun invoke(value: Any?): Any? {
        // No transformation is applied, so the value reaches the caller as received.
        return value
    }
}
