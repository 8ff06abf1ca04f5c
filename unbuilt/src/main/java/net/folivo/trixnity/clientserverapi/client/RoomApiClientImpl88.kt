/*
 * Decodes a Matrix endpoint's HTTP response and passes the decoded value to a caller-supplied
 * handler. The path is chosen from whether a serializer was given and from the endpoint's declared
 * response content type, and all parsing runs through the client's Json instance.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.util.reflect.typeInfo
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

// Decodes the body (with the given serializer, as Unit from JSON, or as plain Unit) and hands it to the handler.
public suspend inline fun decodeAndHandleResponse88(
    response: HttpResponse,
    responseHandler: suspend (Any?) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>
): Any? {
    // The branches are tested in order, so a non-null serializer always wins, even for non-JSON
    // content types.
    val responseBody =
        (
            if (responseSerializer == null && endpoint.responseContentType == ContentType.Application.Json
            ) {
                client.json.decodeFromSource(
                    UnitSerializer,
                    response.call.bodyNullable(typeInfo<Source>()) as Source
                )
            } else if (responseSerializer == null) {
                // The body is only fetched as Unit, not parsed, and the cast throws on a null
                // body.
                response.call.bodyNullable(typeInfo<Unit>()) as Unit
            } else {
                client.json.decodeFromSource(
                    responseSerializer,
                    response.call.bodyNullable(typeInfo<Source>()) as Source
                )
            }
            )
    // Nothing is wrapped or caught; the handler's result goes straight back.
    return responseHandler(responseBody)
}
