/*
 * Returns its argument unchanged, passing a response value straight through.
 */
package net.folivo.trixnity.clientserverapi.client

public suspend fun keepResponseValue(value: Any?): Any? = value
