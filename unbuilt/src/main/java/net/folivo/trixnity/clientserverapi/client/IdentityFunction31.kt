/*
 * Hands back exactly the value it receives, null included, performing no conversion.
 */
package net.folivo.trixnity.clientserverapi.client

class IdentityFunction31 {
    suspend operator fun invoke(decoded: Any?): Any? = decoded
}
