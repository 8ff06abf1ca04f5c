/*
 * Decodes a Matrix endpoint's HTTP response body, choosing the decoder by whether a serializer is
 * given, then passes the value to responseHandler and returns whatever that handler returns.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.client.statement.HttpResponse
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

suspend fun readResponseBody(
    responseHandler: suspend (Any?) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
    response: HttpResponse,
): Any? {
    val body = if (responseSerializer == null) {
        // With no serializer, a JSON endpoint still has its body parsed as Unit through the
        // client's Json instead of simply being discarded.
        if (endpoint.responseContentType == ContentType.Application.Json) {
            client.json.decodeFromSource(UnitSerializer, response.body<Source>())
        } else {
            response.body<Unit>()
        }
    } else {
        client.json.decodeFromSource(responseSerializer, response.body<Source>())
    }
    return responseHandler(body)
}
