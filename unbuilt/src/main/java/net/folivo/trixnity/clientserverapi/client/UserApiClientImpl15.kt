/*
 * Returns its argument unchanged, serving as an identity response handler.
 */
package net.folivo.trixnity.clientserverapi.client

private suspend fun passThrough(it: net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response?) = it
