package net.folivo.trixnity.clientserverapi.client

// Default response handler: passes the decoded response through unchanged.
internal suspend fun <T> UserApiClientImpl1(it: T): T = it
