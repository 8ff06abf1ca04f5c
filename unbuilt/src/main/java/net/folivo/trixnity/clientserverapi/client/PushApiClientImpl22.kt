/*
 * Turns an HttpResponse into a value for responseHandler, which is called once per invoke. A
 * non-null responseSerializer decodes the body as a kotlinx.io Source with client.json. Without
 * one, the body becomes Unit, decoded as JSON only when endpoint.responseContentType equals
 * application/json.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint

/**
 * The client supplies the Json instance used for both JSON decoding branches.
 */
class PushApiClientImpl22(
    private val responseHandler: suspend (Any?) -> Unit,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    suspend operator fun invoke(response: HttpResponse) {
        responseHandler(
            if (responseSerializer != null)
                client.json.decodeFromSource(
                    deserializer = responseSerializer,
                    source = response.body<Source>()
                )
            else
                if (endpoint.responseContentType == ContentType.Application.Json) {
                    // Unit.serializer() is used because no response serializer was given.
                    client.json.decodeFromSource(
                        Unit.serializer(),
                        source = response.body<Source>()
                    )
                } else {
                    // For any other content type the body becomes Unit without JSON decoding.
                    response.body<Unit>()
                }
        )
    }
}
