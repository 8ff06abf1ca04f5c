/*
 * Turns an HTTP response into a GetPublicRoomsResponse and hands it to a caller-supplied handler,
 * whose return value becomes the result of invoke.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetPublicRoomsResponse
import net.folivo.trixnity.core.MatrixEndpoint

internal class RoomApiClientImpl32(
    private val responseHandler: suspend (GetPublicRoomsResponse) -> GetPublicRoomsResponse,
    private val responseSerializer: KSerializer<GetPublicRoomsResponse>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    suspend fun invoke(response: HttpResponse): GetPublicRoomsResponse {
        // A given serializer takes precedence; without one, a JSON content type is read as a raw
        // Source and decoded with client.json, and any other type falls back to Ktor's own body
        // conversion.
        val result = if (responseSerializer == null) if (endpoint.responseContentType == ContentType.Application.Json) {
            response.call.body<Source>().let {
                client.json.decodeFromSource<GetPublicRoomsResponse>(
                    GetPublicRoomsResponse.serializer(),
                    it
                )
            }
        } else response.call.body<GetPublicRoomsResponse>()
        else response.call.body<Source>()
            .let { client.json.decodeFromSource(responseSerializer, it) }
        // The handler runs only after decoding, so it always receives a parsed object rather than
        // the raw response.
        return responseHandler(result)
    }
}
