/*
 * Turns a GetHierarchy HTTP response into a decoded value and hands it to responseHandler,
 * returning the handler's result unchanged. The decoder is chosen first by whether a serializer is
 * supplied, then by the endpoint's declared response content type.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetHierarchy
import net.folivo.trixnity.core.MatrixEndpoint

@Suppress("RedundantSuspendModifier", "UNCHECKED_CAST", "UNREACHABLE_CODE")
internal suspend fun roomApiClientImpl22(
    response: HttpResponse,
    responseSerializer: KSerializer<*>?,
    responseHandler: suspend (Any?) -> Any?,
    client: MatrixApiClient,
    receivedEndpoint: MatrixEndpoint<*, *>
): Any? {
    val receivedBody: Any?
    // Without an explicit serializer, JSON bodies use the response type's serializer; other content types use ktor's body conversion.
    receivedBody = if (responseSerializer == null) {
        val responseContentType = receivedEndpoint.responseContentType
        // This uses ContentType equality, so a JSON type carrying parameters such as a charset may
        // not match and would fall through to ktor's conversion.
        if (responseContentType == ContentType.Application.Json)
            client.json.decodeFromSource(GetHierarchy.Response.serializer(), response.call.body<Source>())
        else
            response.call.body<GetHierarchy.Response>()
    } else {
        client.json.decodeFromSource(responseSerializer, response.call.body<Source>())
    }
    // If decoding throws, the handler is never called and the exception reaches the caller.
    return responseHandler(receivedBody)
}
