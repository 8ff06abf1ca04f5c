/*
 * Turns an HTTP response into a value, by default Unit, and returns whatever the supplied handler
 * makes of it. When a serializer is given, or the endpoint declares JSON responses, the client's
 * Json decodes the raw body; otherwise Ktor's body conversion reads it.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

class UserApiClientImpl26(
    private val responseHandler: suspend (Any?) -> Any?,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>
) {
    // Decodes the response body and hands the result to the response handler.
    @OptIn(ExperimentalSerializationApi::class)
    public suspend operator fun invoke(res: HttpResponse): Any? {
        return responseHandler(
            if (responseSerializer == null) {
                // With JSON declared, Unit's serializer reads the raw body; any other content type
                // is converted by Ktor as Unit.
                if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(
                    Unit.serializer(),
                    res.body<Source?>() as Source
                )
                else res.body<Unit?>() as Unit
            } else {
                // A given serializer skips the content type check, so the handler may receive a
                // value that is not Unit.
                client.json.decodeFromSource(responseSerializer, res.body<Source?>() as Source)
            }
        )
    }
}
