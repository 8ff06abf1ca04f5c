/*
 * Decodes an HTTP response into a SendEventResponse and returns whatever the supplied handler
 * makes of it. JSON decoding from the raw body source is used when a serializer is given or the
 * endpoint's response content type is JSON. Otherwise Ktor's typed body conversion supplies the
 * value.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.SendEventResponse
import net.folivo.trixnity.core.MatrixEndpoint

class RoomApiClientImpl66(
    private val responseHandler: suspend (response: SendEventResponse) -> SendEventResponse,
    private val responseSerializer: KSerializer<SendEventResponse>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    suspend operator fun invoke(response: HttpResponse): SendEventResponse {
        return responseHandler(
            if (responseSerializer != null) {
                // A given serializer takes precedence, so the endpoint's content type is not
                // consulted on this path.
                client.json.decodeFromSource(responseSerializer, response.body<Source>())
            } else {
                if (endpoint.responseContentType == ContentType.Application.Json) {
                    client.json.decodeFromSource(SendEventResponse.serializer(), response.body<Source>())
                } else response.body<SendEventResponse>()
            }
        )
    }
}
