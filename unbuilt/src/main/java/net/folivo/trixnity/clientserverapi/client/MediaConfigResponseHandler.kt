/*
 * Decodes an HTTP response from the legacy media config endpoint into
 * GetMediaConfigLegacy.Response, then runs it through a caller-supplied suspend handler. A
 * non-null responseSerializer takes precedence and always decodes the body Source with the
 * client's Json. Without one, the endpoint's declared response content type picks the decoding
 * route. Whatever responseHandler returns becomes the result.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.media.GetMediaConfigLegacy
import net.folivo.trixnity.core.MatrixEndpoint

private class MediaConfigResponseHandler(
    private val responseHandler: suspend (GetMediaConfigLegacy.Response) -> GetMediaConfigLegacy.Response,
    private val responseSerializer: KSerializer<GetMediaConfigLegacy.Response>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, GetMediaConfigLegacy.Response>
) : suspend (HttpResponse) -> GetMediaConfigLegacy.Response {
    override suspend fun invoke(response: HttpResponse): GetMediaConfigLegacy.Response {
        // JSON bodies are decoded with the client's Json, anything else is left to ktor's body conversion
        val r = if (responseSerializer == null) {
            // This compares the endpoint's declared content type, not the Content-Type header of
            // the actual response.
            if (endpoint.responseContentType == ContentType.Application.Json)
                client.json.decodeFromSource(GetMediaConfigLegacy.Response.serializer(), response.body<Source>())
            else
                response.call.body<GetMediaConfigLegacy.Response>()
        } else {
            client.json.decodeFromSource(responseSerializer, response.body<Source>())
        }
        // The handler may replace the decoded value.
        return responseHandler(r)
    }
}
