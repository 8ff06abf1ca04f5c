package net.alvetra.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource

/**
 * Decodes a search-users response and passes it to responseHandler. The handler's return value is
 * what the caller receives.
 */
private suspend fun handleSearchUsersResponse(
    response: HttpResponse,
    responseHandler: suspend (net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response?) -> net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response?,
    responseSerializer: KSerializer<*>?,
    client: net.alvetra.trixnity.api.client.MatrixApiClient,
    endpoint: net.alvetra.trixnity.core.MatrixEndpoint<*, *>,
): net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response? {
    val responseBody =
        if (responseSerializer == null) {
            // With no explicit serializer, a JSON body is read as a raw Source and decoded with
            // the client's Json. Other content types use Ktor's body conversion.
            if (endpoint.responseContentType == ContentType.Application.Json) {
                val responseText = response.call.body<Source>()
                client.json.decodeFromSource<net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response?>(
                    net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response.serializer(),
                    responseText,
                )
            } else {
                response.call.body<net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response>()
            }
        } else {
            // When an explicit serializer is given, it is used whatever the content type.
            val responseText = response.call.body<Source>()
            client.json.decodeFromSource(responseSerializer, responseText)
        }

    // responseSerializer must produce a SearchUsers.Response or null, or this cast throws.
    return responseHandler(responseBody as net.alvetra.trixnity.clientserverapi.model.users.SearchUsers.Response?)
}
