/*
 * Decodes an HTTP response into Unit and hands it to the supplied handler, using JSON decoding
 * when a serializer is given or the endpoint declares a JSON content type, and Ktor's typed body
 * conversion otherwise.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.serializer
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

class RoomApiClientImpl64(
    private val responseHandler: suspend (response: Unit) -> Unit,
    private val responseSerializer: KSerializer<Unit>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    suspend operator fun invoke(response: HttpResponse) {
        responseHandler(
            if (responseSerializer != null) {
                // A given serializer takes precedence over the endpoint's content type, which is
                // then not checked at all.
                client.json.decodeFromSource(responseSerializer, response.body<Source>())
            } else {
                if (endpoint.responseContentType == ContentType.Application.Json) {
                    client.json.decodeFromSource(serializer<Unit>(), response.body<Source>())
                } else response.body<Unit>()
            }
        )
    }
}
