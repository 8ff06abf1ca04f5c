/*
 * Returns its argument unchanged, null included, as a suspending identity.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun passThrough73(value: Any?): Any? = value
