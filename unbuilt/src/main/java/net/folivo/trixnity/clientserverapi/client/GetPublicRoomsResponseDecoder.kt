/*
 * Turns an HTTP response for the public-rooms request into a decoded value and passes it to
 * responseHandler, whose result is returned. If responseSerializer is set, it alone decides the
 * decoding. Without it, the body becomes a GetPublicRoomsResponse.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetPublicRoomsResponse
import net.folivo.trixnity.core.MatrixEndpoint

class GetPublicRoomsResponseDecoder(
    private val responseHandler: suspend (Any?) -> Any,
    private val responseSerializer: KSerializer<Any?>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>
) {
    suspend operator fun invoke(response: HttpResponse): Any {
        // JSON bodies are read as a raw source and decoded with the client's Json instance
        val decoded: Any? =
            if (responseSerializer == null) {
                // Only an endpoint whose declared response content type equals application/json is
                // decoded here by the client's Json.
                if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(
                    GetPublicRoomsResponse.serializer(),
                    response.call.body()
                ) else {
                    // Other content types are converted by Ktor's typed body call.
                    response.call.body<GetPublicRoomsResponse>()
                }
            } else client.json.decodeFromSource(
                responseSerializer,
                response.call.body()
            )
        return responseHandler(decoded)
    }
}
