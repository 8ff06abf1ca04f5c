package net.folivo.trixnity.clientserverapi.client

class UserApiClientImpl3 {
    // Passes the given value through unchanged.
    public suspend operator fun invoke(value: Any?): Any? {
        // Identity step: the value reaches the caller exactly as passed in.
        return value
    }
}
