/*
 * Decodes an HTTP response from the room-creation endpoint into a CreateRoom.Response and passes
 * it through a handler supplied by the caller. The handler's return value becomes the result. An
 * explicit serializer takes precedence; otherwise the endpoint's declared response content type
 * picks the decoding path.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.CreateRoom
import net.folivo.trixnity.core.MatrixEndpoint

class CreateRoomResponseReader(
    private val responseHandler: suspend (CreateRoom.Response) -> CreateRoom.Response,
    private val responseSerializer: KSerializer<CreateRoom.Response>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    /**
     * The handler runs only after decoding succeeds, so a decoding exception propagates without
     * reaching it. A non-null serializer is applied through the client's Json even when the
     * endpoint declares a content type other than JSON.
     */
    suspend operator fun invoke(response: HttpResponse): CreateRoom.Response =
        responseHandler(
            if (responseSerializer == null) {
                // JSON bodies are decoded with the client's Json, anything else goes through ktor's body conversion
                if (endpoint.responseContentType == ContentType.Application.Json)
                    // The body is requested as a source and stream-decoded with the generated
                    // serializer of CreateRoom.Response.
                    client.json
                        .decodeFromSource(CreateRoom.Response.serializer(), response.body())
                else response.body<CreateRoom.Response>()
            } else
                client.json
                    .decodeFromSource(responseSerializer, response.body(), )
        )
}
