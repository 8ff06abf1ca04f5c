package net.folivo.trixnity.clientserverapi.client

// Default response handler: passes the decoded response through unchanged.
internal suspend fun <T> UserApiClientImpl11(it: T): T = it
