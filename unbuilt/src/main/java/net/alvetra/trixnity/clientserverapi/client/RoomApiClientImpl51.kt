package net.alvetra.trixnity.clientserverapi.client

import net.alvetra.trixnity.clientserverapi.model.rooms.GetThreads

/**
 * Identity handler matching handleGetThreadsResponse's responseHandler type; returns the response
 * unchanged.
 */
suspend fun returnGetThreadsResponse(response: GetThreads.Response) = response
