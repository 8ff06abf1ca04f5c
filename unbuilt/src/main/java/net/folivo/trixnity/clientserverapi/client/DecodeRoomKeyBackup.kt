/*
 * Decodes an HTTP response body into a RoomKeyBackup and hands it to the caller's handler,
 * returning whatever the handler returns. A supplied serializer always wins. Without one, JSON
 * endpoints are parsed by the client's own Json instance, and other content types use Ktor's typed
 * body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import net.folivo.trixnity.core.model.keys.RoomKeyBackup

public suspend fun decodeRoomKeyBackup(
    response: HttpResponse,
    responseHandler: suspend (RoomKeyBackup) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): Any? {
    val call = response.call
    val body = if (responseSerializer == null) {
        if (endpoint.responseContentType == ContentType.Application.Json)
            // Reading the raw Source lets client.json and its settings do the parsing for JSON
            // responses.
            client.json.decodeFromSource(RoomKeyBackup.serializer(), call.body<Source>())
        else
            call.body<RoomKeyBackup>()
    } else {
        client.json.decodeFromSource(responseSerializer as DeserializationStrategy<RoomKeyBackup>, call.body<Source>())
    }
    return responseHandler(body)
}
