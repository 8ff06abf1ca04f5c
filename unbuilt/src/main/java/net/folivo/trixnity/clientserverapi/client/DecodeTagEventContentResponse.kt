/*
 * Works like the state-event variant, but its target is the single concrete TagEventContent type.
 * Decoding runs before responseHandler, so a decoding failure skips the handler. Whatever the
 * handler returns is passed back as-is.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import net.folivo.trixnity.core.model.events.m.TagEventContent

// Decodes the response body as TagEventContent (via the given serializer, JSON or ktor's own body conversion) and passes it on.
private class DecodeTagEventContentResponse(
    private val responseHandler: suspend (TagEventContent) -> Any?,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>
) : suspend (HttpResponse) -> Any? {
    override suspend fun invoke(response: HttpResponse): Any? {
        return responseHandler(
            if (responseSerializer == null) {
                // This check only runs without a custom serializer; a supplied one overrides the
                // content type.
                if (endpoint.responseContentType == ContentType.Application.Json) {
                    // TagEventContent's generated serializer is used directly, with no polymorphic
                    // lookup.
                    client.json.decodeFromSource(
                        TagEventContent.serializer(),
                        response.body()
                    )
                } else {
                    response.body<TagEventContent>()
                }
            } else {
                // The supplied serializer is used as a TagEventContent strategy, and whatever it
                // yields reaches the handler.
                client.json.decodeFromSource(
                    responseSerializer as DeserializationStrategy<TagEventContent>,
                    response.body()
                )
            }
        )
    }
}
