/*
 * Turns an HTTP response into a value, by default a SetFilter.Response, and returns whatever the
 * supplied handler makes of it. When a serializer is given, or the endpoint declares JSON
 * responses, the client's Json decodes the raw body; otherwise Ktor's body conversion reads it.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.users.SetFilter
import net.folivo.trixnity.core.MatrixEndpoint

class UserApiClientImpl24(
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
                // Only an exact match with the JSON content type takes this branch; any other
                // declared type falls to Ktor's own body converters.
                if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(
                    SetFilter.Response.serializer(),
                    res.body<Source?>() as Source
                )
                else res.body<SetFilter.Response?>() as SetFilter.Response
            } else {
                // A given serializer skips the content type check, so the handler may receive a
                // type other than SetFilter.Response.
                client.json.decodeFromSource(responseSerializer, res.body<Source?>() as Source)
            }
        )
    }
}
