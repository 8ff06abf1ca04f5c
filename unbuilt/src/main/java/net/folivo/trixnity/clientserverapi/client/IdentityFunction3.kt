/*
 * Passes the decoded value straight back, null included, with no change.
 */
package net.folivo.trixnity.clientserverapi.client

class IdentityFunction3 {
    suspend operator fun invoke(decoded: Any?): Any? = decoded
}
