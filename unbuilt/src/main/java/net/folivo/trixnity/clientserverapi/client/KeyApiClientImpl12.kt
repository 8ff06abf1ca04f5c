package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.serializer
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

// Decodes the response with the given serializer, the endpoint's JSON serializer or ktor's body
// conversion, in that order, and passes the result to the response handler.
@OptIn(ExperimentalSerializationApi::class)
internal fun unitResponseDecoder(
    responseHandler: suspend (Unit) -> Unit,
    responseSerializer: KSerializer<Unit>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): suspend (HttpResponse) -> Unit = { response ->
    val decoded: Unit =
        if (responseSerializer != null) {
            // A caller-supplied serializer takes precedence over the endpoint's content type.
            client.json.decodeFromSource(responseSerializer, response.body<Source>())
        } else if (endpoint.responseContentType == ContentType.Application.Json) {
            // kotlinx's Unit serializer reads a JSON object, so a JSON endpoint must answer with
            // one, such as {}.
            client.json.decodeFromSource(serializer<Unit>(), response.body<Source>())
        } else {
            // Non-JSON endpoints leave decoding to ktor's body conversion.
            response.body<Unit>()
        }
    responseHandler(decoded)
}
