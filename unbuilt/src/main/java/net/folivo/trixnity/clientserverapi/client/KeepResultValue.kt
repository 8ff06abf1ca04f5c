/*
 * Returns its argument unchanged, passing a result value straight through.
 */
package net.folivo.trixnity.clientserverapi.client

public suspend fun keepResultValue(value: Any?): Any? = value
