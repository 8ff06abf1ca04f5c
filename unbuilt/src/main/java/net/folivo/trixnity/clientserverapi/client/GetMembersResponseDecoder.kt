/*
 * Decodes an HTTP response for the room-members request and hands the result to a supplied
 * handler, returning whatever that handler returns. A non-null responseSerializer takes precedence
 * over everything else. Otherwise the body is decoded as GetMembers.Response, using the client's
 * Json when the endpoint declares a JSON response type.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetMembers
import net.folivo.trixnity.core.MatrixEndpoint

class GetMembersResponseDecoder(
    private val responseHandler: suspend (Any?) -> Any,
    private val responseSerializer: KSerializer<Any?>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>
) {
    suspend operator fun invoke(response: HttpResponse): Any {
        // JSON bodies are read as a raw source and decoded with the client's Json instance
        val decoded: Any? =
            if (responseSerializer == null) {
                if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(
                    GetMembers.Response.serializer(),
                    response.call.body()
                ) else {
                    // Any other response content type uses Ktor's typed body conversion instead of
                    // the client's Json instance.
                    response.call.body<GetMembers.Response>()
                }
            } else client.json.decodeFromSource(
                responseSerializer,
                response.call.body()
            )
        return responseHandler(decoded)
    }
}
