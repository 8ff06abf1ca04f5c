/*
 * Wraps responseHandler so it can be used as a suspend (HttpResponse) -> Any? callback. The body
 * is decoded first and the handler's return value is returned unchanged. If decoding throws, the
 * handler is never called.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import net.folivo.trixnity.core.model.events.StateEventContent

// Decodes the response body as StateEventContent (via the given serializer, polymorphic JSON or ktor's own body conversion) and passes it on.
private class DecodeStateEventContentResponse(
    private val responseHandler: suspend (StateEventContent) -> Any?,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>
) : suspend (HttpResponse) -> Any? {
    override suspend fun invoke(response: HttpResponse): Any? {
        return responseHandler(
            if (responseSerializer == null) {
                // The endpoint's content type matters only when no serializer was supplied; a
                // non-null responseSerializer always wins.
                if (endpoint.responseContentType == ContentType.Application.Json) {
                    // The body is read as a stream, and the concrete StateEventContent subtype is
                    // resolved polymorphically through client.json's configuration.
                    client.json.decodeFromSource(
                        PolymorphicSerializer(StateEventContent::class),
                        response.body()
                    )
                } else {
                    // Any non-JSON content type leaves conversion to the HTTP client's own body
                    // transformation.
                    response.body<StateEventContent>()
                }
            } else {
                client.json.decodeFromSource(
                    responseSerializer as DeserializationStrategy<StateEventContent>,
                    response.body()
                )
            }
        )
    }
}
