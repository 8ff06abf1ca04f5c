/*
 * Decodes an HTTP response into room account-data event content unless a serializer is supplied,
 * then returns whatever responseHandler makes of the decoded value.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import net.folivo.trixnity.core.model.events.RoomAccountDataEventContent

internal suspend fun roomApiClientImpl12(
    internalResponse: HttpResponse,
    responseHandler: suspend (Any?) -> Any?,
    responseSerializer: KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>
) =
    responseHandler(
        if (responseSerializer != null) {
            // A supplied serializer overrides the default and reads the body as a Source through
            // client.json.
            client.json.decodeFromSource(responseSerializer, internalResponse.body<Source>())
        } else {
            if (endpoint.responseContentType == ContentType.Application.Json) {
                // PolymorphicSerializer picks which RoomAccountDataEventContent implementation to
                // build from the JSON, using the polymorphic types registered with client.json.
                client.json.decodeFromSource(
                    PolymorphicSerializer(RoomAccountDataEventContent::class),
                    internalResponse.body<Source>()
                )
            } else internalResponse.body<RoomAccountDataEventContent>()
        }
    )
