/*
 * Decodes an HTTP response into a GetRelationsResponse, then passes it through a supplied suspend
 * handler whose output is returned.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetRelationsResponse
import net.folivo.trixnity.core.MatrixEndpoint

internal class RoomApiClientImpl34(
    private val responseHandler: suspend (GetRelationsResponse) -> GetRelationsResponse,
    private val responseSerializer: KSerializer<GetRelationsResponse>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    suspend fun invoke(response: HttpResponse): GetRelationsResponse {
        // The explicit serializer is checked first; if it is null, a JSON response is decoded from
        // a Source with client.json, otherwise the body is converted by Ktor directly.
        val result = if (responseSerializer == null) if (endpoint.responseContentType == ContentType.Application.Json) {
            response.call.body<Source>().let {
                client.json.decodeFromSource<GetRelationsResponse>(
                    GetRelationsResponse.serializer(),
                    it
                )
            }
        } else response.call.body<GetRelationsResponse>()
        else response.call.body<Source>()
            .let { client.json.decodeFromSource(responseSerializer, it) }
        // Decoding finishes before the handler is called, so the handler works on the typed
        // object.
        return responseHandler(result)
    }
}
