/*
 * Runs the event-context decoding steps for endpoints whose response is Unit and returns the
 * handler's result. The same rules apply: an explicit serializer wins, otherwise only a JSON
 * content type routes the body through the client's Json instance. Other content types fall back
 * to Ktor's body conversion.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import kotlin.reflect.typeOf

suspend fun handleUnitResponse(
    response: HttpResponse,
    responseHandler: (suspend (Unit) -> Any?),
    responseSerializer: kotlinx.serialization.KSerializer<*>?,
    client: MatrixApiClient,
    endpoint: MatrixEndpoint<*, *>,
): Any? {
    val result: Unit =
        when {
            responseSerializer == null ->
                when (endpoint.responseContentType) {
                    // For JSON, UnitSerializer decodes the Source, so the body must hold a JSON
                    // object it accepts.
                    ContentType.Application.Json ->
                        client.json.decodeFromSource(
                            UnitSerializer,
                            response.call.bodyNullable(TypeInfo(kotlinx.io.Source::class, try { typeOf<kotlinx.io.Source>() } catch (_: Throwable) { null })) as
                                    kotlinx.io.Source,
                        )
                    else -> response.call.bodyNullable(TypeInfo(Unit::class, try { typeOf<Unit>() } catch (_: Throwable) { null })) as Unit
                }
            else ->
                client.json.decodeFromSource(
                    responseSerializer as kotlinx.serialization.KSerializer<Unit>,
                    response.call.bodyNullable(TypeInfo(kotlinx.io.Source::class, try { typeOf<kotlinx.io.Source>() } catch (_: Throwable) { null })) as
                            kotlinx.io.Source,
                )
        }
    // The handler always receives Unit.
    return responseHandler(result)
}
