/*
 * Turns the raw HTTP response of the pushers endpoint into a GetPushers.Response, then passes it
 * through the caller's handler, whose return value becomes the result. The decoding path depends
 * first on whether a serializer was supplied, then on the endpoint's declared response content
 * type.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.push.GetPushers
import net.folivo.trixnity.core.MatrixEndpoint

// Decodes the body with the given serializer, or with the default one for JSON responses, else lets ktor convert it.
@Suppress("UNCHECKED_CAST")
internal suspend fun getPushersResponseHandler(
    httpResponse: HttpResponse,
    responseHandler: suspend (GetPushers.Response) -> GetPushers.Response,
    responseSerializer: KSerializer<GetPushers.Response>?,
    endpoint: MatrixEndpoint<*, *>,
    matrixApiClient: MatrixApiClient
): GetPushers.Response {
    // A supplied serializer wins over the endpoint's content type, so in that case the body is
    // decoded with the client's Json.
    val response = if (responseSerializer == null) {
        if (endpoint.responseContentType == ContentType.Application.Json)
            // Reads the body as a kotlinx.io Source and decodes it with the client's own Json
            // configuration instead of ktor's conversion.
            matrixApiClient.json.decodeFromSource(GetPushers.Response.serializer(), httpResponse.body<Source>())
        else httpResponse.body<GetPushers.Response>()
    } else
        matrixApiClient.json.decodeFromSource(responseSerializer, httpResponse.body<Source>())
    // The handler may transform the decoded value; whatever it returns is what the caller gets.
    return responseHandler(response)
}
