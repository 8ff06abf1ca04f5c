package net.alvetra.trixnity.clientserverapi.client

/**
 * Identity handler that returns the decoded response unchanged.
 */
private suspend fun passThrough(it: net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response?) = it
