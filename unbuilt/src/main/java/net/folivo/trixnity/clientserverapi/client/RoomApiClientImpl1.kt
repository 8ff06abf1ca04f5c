/*
 * Returns its argument unchanged, as a suspending pass-through step.
 */
package net.folivo.trixnity.clientserverapi.client

internal suspend fun roomApiClientImpl1(value: Any?): Any? =
    value
