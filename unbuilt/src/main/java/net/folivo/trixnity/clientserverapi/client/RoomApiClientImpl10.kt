/*
 * Decodes an HTTP response, falling back to Unit when no serializer is given, and passes the value
 * to responseHandler, whose return is the result.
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

internal suspend fun roomApiClientImpl10(
    internalResponse: HttpResponse,
    responseHandler: suspend (Any?) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>
) =
    responseHandler(
        if (responseSerializer != null) {
            // A given serializer takes precedence; the body is read as a Source into client.json.
            client.json.decodeFromSource(responseSerializer, internalResponse.body<Source>())
        } else {
            // Otherwise JSON endpoints still decode through client.json, while other content types
            // use Ktor's body conversion.
            if (endpoint.responseContentType == ContentType.Application.Json) {
                client.json.decodeFromSource(Unit.serializer(), internalResponse.body<Source>())
            } else internalResponse.body<Unit>()
        }
    )
