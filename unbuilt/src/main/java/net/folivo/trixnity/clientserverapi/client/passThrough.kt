/*
 * Returns its argument unchanged, and its shape fits the responseHandler parameters.
 */
package net.folivo.trixnity.clientserverapi.client

suspend fun passThrough(value: Any?): Any? = value
