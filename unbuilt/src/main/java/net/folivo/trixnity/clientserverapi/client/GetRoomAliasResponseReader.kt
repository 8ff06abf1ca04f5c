/*
 * Reads an HTTP response from the room-alias lookup endpoint as a GetRoomAlias.Response, then
 * hands the decoded value to a handler supplied by the caller. The handler's result is what the
 * caller receives. When a serializer is supplied, it is used unconditionally; when it is absent,
 * the endpoint's responseContentType chooses between the client's Json and ktor body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetRoomAlias
import net.folivo.trixnity.core.MatrixEndpoint

class GetRoomAliasResponseReader(
    private val responseHandler: suspend (GetRoomAlias.Response) -> GetRoomAlias.Response,
    private val responseSerializer: KSerializer<GetRoomAlias.Response>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    /**
     * Decoding happens before the handler is invoked, so a malformed body throws here and the
     * handler never sees it.
     */
    suspend operator fun invoke(response: HttpResponse): GetRoomAlias.Response =
        responseHandler(
            if (responseSerializer == null) {
                // JSON bodies are decoded with the client's Json, anything else goes through ktor's body conversion
                if (endpoint.responseContentType == ContentType.Application.Json)
                    // Uses the serializer generated for GetRoomAlias.Response, reading the body as
                    // a source instead of a string.
                    client.json
                        .decodeFromSource(GetRoomAlias.Response.serializer(), response.body())
                else response.body<GetRoomAlias.Response>()
            } else
                client.json
                    .decodeFromSource(responseSerializer, response.body(), )
        )
}
