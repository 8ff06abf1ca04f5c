/*
 * Builds the suspend function that turns an HTTP response from the delete-room-keys endpoint into
 * a DeleteRoomKeysResponse. The handler's return value, not the decoded value, is what the caller
 * receives.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.serializer
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.keys.DeleteRoomKeysResponse
import net.folivo.trixnity.core.MatrixEndpoint

// Decodes the response with the given serializer, the endpoint's JSON serializer or ktor's body
// conversion, in that order, and passes the result to the response handler.
@OptIn(ExperimentalSerializationApi::class)
internal fun deleteRoomKeysResponseDecoder(
    responseHandler: suspend (DeleteRoomKeysResponse) -> DeleteRoomKeysResponse,
    responseSerializer: KSerializer<DeleteRoomKeysResponse>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): suspend (HttpResponse) -> DeleteRoomKeysResponse = { response ->
    val decoded: DeleteRoomKeysResponse =
        if (responseSerializer != null) {
            // An explicit serializer wins even if the endpoint declares a non-JSON content type.
            // The body is read as a kotlinx.io Source and decoded by the client's shared Json
            // instance.
            client.json.decodeFromSource(responseSerializer, response.body<Source>())
        } else if (endpoint.responseContentType == ContentType.Application.Json) {
            // The serializer is looked up from the reified type at call time, with the same Json
            // configuration as above.
            client.json.decodeFromSource(serializer<DeleteRoomKeysResponse>(), response.body<Source>())
        } else {
            // For any other content type, the HttpClient's own body conversion produces the value.
            response.body<DeleteRoomKeysResponse>()
        }
    responseHandler(decoded)
}
