/*
 * Decodes an HTTP response into a PresenceEventContent and returns what the caller's handler makes
 * of it.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import net.folivo.trixnity.core.model.events.m.PresenceEventContent

internal suspend fun UserApiClientImpl10(response: HttpResponse, responseHandler: suspend (PresenceEventContent) -> Any?, responseSerializer: KSerializer<PresenceEventContent>?, client: MatrixApiClient, endpoint: MatrixEndpoint<*, *>): Any? {
                // An explicit serializer wins; else a JSON endpoint is decoded from the raw body
                // Source by client.json with the type's own serializer; any other content type
                // falls back to Ktor's body conversion.
                return responseHandler(
                    if (responseSerializer != null) client.json.decodeFromSource(responseSerializer, response.body<Source>())
                    else if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(PresenceEventContent.serializer(), response.body<Source>())
                    else response.body<PresenceEventContent>()
                )
            }
