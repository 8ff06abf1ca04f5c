/*
 * Decodes an HTTP response for an endpoint whose result is Unit and passes that value to
 * responseHandler. A supplied serializer takes priority; otherwise the endpoint's declared content
 * type chooses between JSON decoding and Ktor's body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

suspend fun handleUnitResponse(
    response: HttpResponse,
    responseHandler: (suspend (Unit) -> Unit),
    responseSerializer: KSerializer<Unit>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
) {
    responseHandler(
        if (responseSerializer == null) {
            if (endpoint.responseContentType == ContentType.Application.Json) {
                val source = response.call.body<Source>()
                client.json.decodeFromSource(Unit.serializer(), source)
            } else {
                // Non-JSON responses go through Ktor's body conversion to Unit instead of the Json
                // decoder.
                response.call.body()
            }
        } else {
            // An explicit serializer always decodes the body as JSON, whatever the endpoint's
            // content type.
            val source = response.call.body<Source>()
            client.json.decodeFromSource(responseSerializer, source)
        }
    )
}
