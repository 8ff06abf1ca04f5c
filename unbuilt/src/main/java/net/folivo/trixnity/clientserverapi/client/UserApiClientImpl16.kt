/*
 * Follows the same decoding path as the user-search variant, but for endpoints whose response is
 * Unit, with UnitSerializer as the default JSON serializer. The handler receives the decoded value
 * and decides what is returned.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.json.io.decodeFromSource

private suspend fun handleUnitResponse(
    response: HttpResponse,
    responseHandler: suspend (
        @ParameterName(name = "response")
        kotlin.Unit?
    ) -> kotlin.Unit?,
    responseSerializer: KSerializer<*>?,
    client: net.folivo.trixnity.api.client.MatrixApiClient,
    endpoint: net.folivo.trixnity.core.MatrixEndpoint<*, *>,
): kotlin.Unit? {
    val responseBody =
        if (responseSerializer == null) {
            // With no serializer given, a JSON endpoint is decoded from the raw body through the
            // client's Json, while any other content type falls back to Ktor's body<Unit>().
            if (endpoint.responseContentType == ContentType.Application.Json) {
                val responseText = response.call.body<Source>()
                client.json.decodeFromSource<kotlin.Unit?>(UnitSerializer, responseText)
            } else {
                response.call.body<kotlin.Unit>()
            }
        } else {
            val responseText = response.call.body<Source>()
            client.json.decodeFromSource(responseSerializer, responseText)
        }

    return responseHandler(responseBody as kotlin.Unit?)
}
