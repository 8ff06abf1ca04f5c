package net.folivo.trixnity.clientserverapi.client

// Default response handler: hands the decoded response back unchanged.
internal fun <T> identityResponseHandler(): suspend (T) -> T = { it }
