/*
 * Decodes a display name response into its model, then hands it to the caller's handler, whose
 * result becomes the return value.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.users.GetDisplayName
import net.folivo.trixnity.core.MatrixEndpoint

internal suspend fun handleDisplayNameResponse(
    response: HttpResponse,
    responseHandler: (suspend (GetDisplayName.Response) -> GetDisplayName.Response),
    responseSerializer: KSerializer<GetDisplayName.Response>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): GetDisplayName.Response = responseHandler(
    (
        if (responseSerializer == null) {
            // Without an explicit serializer, JSON endpoints are read as a byte source and decoded
            // with the client's Json configuration; non-JSON types use Ktor's body conversion.
            if (endpoint.responseContentType == ContentType.Application.Json)
                client.json.decodeFromSource(GetDisplayName.Response.serializer(), response.body<Source>())
            else
                response.body<GetDisplayName.Response>()
        } else {
            // An explicit serializer overrides content-type detection and always decodes via the
            // client's Json.
            client.json.decodeFromSource(responseSerializer, response.body<Source>())
        }
    )
)
