/*
 * Returns its argument unchanged, null included, applying no decoding or transformation.
 */
package net.folivo.trixnity.clientserverapi.client

class IdentityFunction29 {
    suspend operator fun invoke(decoded: Any?): Any? = decoded
}
