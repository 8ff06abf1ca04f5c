/*
 * Holds one private identity helper that returns its argument unchanged.
 */
package net.folivo.trixnity.clientserverapi.client

private suspend inline fun passThrough15(result: Any?): Any? = result
