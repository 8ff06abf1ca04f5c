/*
 * Decodes an HTTP response into a GetThreads.Response and passes it to responseHandler, whose
 * return value becomes the result. A supplied serializer takes priority; otherwise the endpoint's
 * declared response content type chooses between JSON decoding and Ktor's own body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetThreads
import net.folivo.trixnity.core.MatrixEndpoint

suspend fun handleGetThreadsResponse(
    response: HttpResponse,
    responseHandler: (suspend (GetThreads.Response) -> GetThreads.Response),
    responseSerializer: KSerializer<GetThreads.Response>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): GetThreads.Response {
    return responseHandler(
        if (responseSerializer == null) {
            // Without a serializer, JSON endpoints are read as a raw Source and decoded with the
            // client's Json settings and the type's default serializer.
            if (endpoint.responseContentType == ContentType.Application.Json) {
                val source = response.call.body<Source>()
                client.json.decodeFromSource(GetThreads.Response.serializer(), source)
            } else {
                // Any other content type leaves conversion to Ktor, using the inferred
                // GetThreads.Response type.
                response.call.body()
            }
        } else {
            val source = response.call.body<Source>()
            client.json.decodeFromSource(responseSerializer, source)
        }
    )
}
