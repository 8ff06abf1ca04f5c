/*
 * Reads a Ktor HttpResponse body, decodes it with client.json, and passes the decoded value to
 * responseHandler, whose result becomes this function's result.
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

internal suspend fun roomApiClientImpl70(
    let: HttpResponse,
    responseHandler: suspend (Any?) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>
): Any? = responseHandler(
    if (responseSerializer == null) {
        if (endpoint.responseContentType == ContentType.Application.Json) {
            client.json.decodeFromSource(Unit.serializer(), let.body<Source>())
        } else {
            let.body<Unit>()
        }
    } else {
        // When a serializer is given, it is used whatever responseContentType says, and the body
        // is read as a kotlinx.io Source for client.json to decode.
        client.json.decodeFromSource(responseSerializer, let.body<Source>())
    }
)
