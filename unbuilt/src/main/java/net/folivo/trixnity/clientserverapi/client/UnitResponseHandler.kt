/*
 * Applies the same decoding choice as for pushers, but for endpoints whose response type is Unit.
 * The decoded Unit is then handed to the caller's handler.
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

// Decodes the body with the given serializer, or with the Unit serializer for JSON responses, else lets ktor convert it.
internal suspend fun unitResponseHandler(
    httpResponse: HttpResponse,
    responseHandler: suspend (Unit) -> Unit,
    responseSerializer: KSerializer<Unit>?,
    endpoint: MatrixEndpoint<*, *>,
    matrixApiClient: MatrixApiClient
) {
    val response = if (responseSerializer == null) {
        if (endpoint.responseContentType == ContentType.Application.Json)
            // Even for Unit, a JSON body is read and run through the client's Json decoder rather
            // than being skipped.
            matrixApiClient.json.decodeFromSource(Unit.serializer(), httpResponse.body<Source>())
        else httpResponse.body<Unit>()
    } else
        matrixApiClient.json.decodeFromSource(responseSerializer, httpResponse.body<Source>())
    // The handler runs only after decoding returns without throwing, and its Unit result is the
    // function's result.
    return responseHandler(response)
}
