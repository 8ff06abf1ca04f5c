/*
 * Decodes a get-event-context HTTP response into GetEventContext.Response, passes it to the
 * caller's handler and returns what the handler returns. A given responseSerializer takes
 * priority. Without one, the endpoint's declared response content type chooses between decoding
 * JSON with the client's Json instance and Ktor's own body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.GetEventContext
import net.folivo.trixnity.core.MatrixEndpoint
import kotlin.reflect.typeOf

suspend fun handleGetEventContextResponse(
    response: HttpResponse,
    responseHandler: (suspend (GetEventContext.Response) -> Any?),
    responseSerializer: kotlinx.serialization.KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): Any? {
    val result: GetEventContext.Response = when {
        // With no serializer, only an exact Application.Json content type takes the JSON branch,
        // and every other type uses Ktor conversion.
        responseSerializer == null -> when (endpoint.responseContentType) {
            // The body is fetched as a raw kotlinx.io Source. If typeOf throws, TypeInfo carries
            // just the class.
            ContentType.Application.Json -> client.json.decodeFromSource(
                GetEventContext.Response.serializer(),
                response.call.bodyNullable(TypeInfo(kotlinx.io.Source::class, try { typeOf<kotlinx.io.Source>() } catch (_: Throwable) { null })) as kotlinx.io.Source
            )

            else -> response.call.bodyNullable(
                TypeInfo(
                    GetEventContext.Response::class,
                    try { typeOf<GetEventContext.Response>() } catch (_: Throwable) { null }
                )
            ) as GetEventContext.Response
        }

        else -> client.json.decodeFromSource(
            responseSerializer as kotlinx.serialization.KSerializer<GetEventContext.Response>,
            response.call.bodyNullable(TypeInfo(kotlinx.io.Source::class, try { typeOf<kotlinx.io.Source>() } catch (_: Throwable) { null })) as kotlinx.io.Source
        )
    }
    // The handler's return value, not the decoded response, becomes the function's result.
    return responseHandler(result)
}
