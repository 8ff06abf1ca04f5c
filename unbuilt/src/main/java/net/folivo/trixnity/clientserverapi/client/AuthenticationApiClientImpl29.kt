/*
 * Returns the given request unchanged, without inspecting or converting it.
 */
package net.folivo.trixnity.clientserverapi.client

public class AuthenticationApiClientImpl29 {
    public suspend operator fun invoke(
        request: Any?
    ): Any? {
        return request
    }
}
