/*
 * Turns an HTTP response into a RoomKeyBackupData and returns the result of the given handler
 * applied to it. An explicit serializer takes precedence. Otherwise, an endpoint declaring a JSON
 * content type is decoded from the raw body through the client's Json, and any other type goes
 * through Ktor's body conversion.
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
import net.folivo.trixnity.core.model.keys.RoomKeyBackupData

public suspend fun decodeRoomKeyBackupData(
    response: HttpResponse,
    responseHandler: suspend (RoomKeyBackupData) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): Any? {
    val call = response.call
    val body = if (responseSerializer == null) {
        if (endpoint.responseContentType == ContentType.Application.Json)
            client.json.decodeFromSource(RoomKeyBackupData.serializer(), call.body<Source>())
        else
            call.body<RoomKeyBackupData>()
    } else {
        // The serializer is cast without a check, so it must actually yield RoomKeyBackupData.
        client.json.decodeFromSource(responseSerializer as DeserializationStrategy<RoomKeyBackupData>, call.body<Source>())
    }
    return responseHandler(body)
}
