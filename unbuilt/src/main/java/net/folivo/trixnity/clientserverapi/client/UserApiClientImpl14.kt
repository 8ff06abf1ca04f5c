/*
 * Decodes a user-search HTTP response into SearchUsers.Response and passes it to a caller-supplied
 * handler, whose return value becomes this function's result. A non-null serializer always takes
 * precedence. Otherwise, the endpoint's declared content type chooses between decoding with the
 * client's Json instance and Ktor's own body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource

private suspend fun handleSearchUsersResponse(
    response: HttpResponse,
    responseHandler: suspend (net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response?) -> net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response?,
    responseSerializer: KSerializer<*>?,
    client: net.folivo.trixnity.api.client.MatrixApiClient,
    endpoint: net.folivo.trixnity.core.MatrixEndpoint<*, *>,
): net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response? {
    val responseBody =
        if (responseSerializer == null) {
            // Only an exact JSON content type reads the raw Source, so the client's Json settings,
            // not Ktor content negotiation, govern decoding.
            if (endpoint.responseContentType == ContentType.Application.Json) {
                val responseText = response.call.body<Source>()
                client.json.decodeFromSource<net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response?>(
                    net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response.serializer(),
                    responseText,
                )
            } else {
                response.call.body<net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response>()
            }
        } else {
            val responseText = response.call.body<Source>()
            client.json.decodeFromSource(responseSerializer, responseText)
        }

    // A supplied serializer must yield a SearchUsers.Response or null, or this cast throws before
    // the handler runs.
    return responseHandler(responseBody as net.folivo.trixnity.clientserverapi.model.users.SearchUsers.Response?)
}
