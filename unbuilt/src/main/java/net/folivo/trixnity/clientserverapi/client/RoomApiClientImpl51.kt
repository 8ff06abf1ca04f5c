/*
 * Returns the given GetThreads.Response unchanged; its signature fits responseHandler.
 */
package net.folivo.trixnity.clientserverapi.client

import net.folivo.trixnity.clientserverapi.model.rooms.GetThreads

suspend fun returnGetThreadsResponse(response: GetThreads.Response) = response
