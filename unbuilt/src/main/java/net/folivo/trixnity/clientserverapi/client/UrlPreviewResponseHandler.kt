/*
 * Turns an HTTP response from the URL preview endpoint into GetUrlPreview.Response and hands it to
 * a caller-supplied suspend handler, whose return value is the result. A given responseSerializer
 * always decodes the body Source with the client's Json. Only when it is null does the endpoint's
 * declared content type choose between the generated serializer and ktor's conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.media.GetUrlPreview
import net.folivo.trixnity.core.MatrixEndpoint

private class UrlPreviewResponseHandler(
    private val responseHandler: suspend (GetUrlPreview.Response) -> GetUrlPreview.Response,
    private val responseSerializer: KSerializer<GetUrlPreview.Response>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, GetUrlPreview.Response>,
) : suspend (HttpResponse) -> GetUrlPreview.Response {
    override suspend fun invoke(response: HttpResponse): GetUrlPreview.Response {
        // JSON bodies are decoded with the client's Json, anything else is left to ktor's body conversion
        val r = if (responseSerializer == null) {
            // The test uses the endpoint's declared type, so a response with a different actual
            // Content-Type still takes this route.
            if (endpoint.responseContentType == ContentType.Application.Json)
                client.json.decodeFromSource(GetUrlPreview.Response.serializer(), response.body<Source>())
            else
                response.call.body<GetUrlPreview.Response>()
        } else {
            client.json.decodeFromSource(responseSerializer, response.body<Source>())
        }
        // Whatever the handler returns is the result.
        return responseHandler(r)
    }
}
