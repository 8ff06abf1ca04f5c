/*
 * Decodes an HTTP response for an endpoint whose result type is Unit, then hands the decoded value
 * to the supplied response handler and returns the handler's result. The order of choices matches
 * the login variant: an explicit serializer wins, then a JSON content type is parsed through
 * client.json. Only then is the client's body conversion used.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.io.Source
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import kotlin.reflect.typeOf

@OptIn(ExperimentalSerializationApi::class)
public class AuthenticationApiClientImpl3(
    private val responseHandler: suspend (Any?) -> Any?,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    public suspend operator fun invoke(
        response: HttpResponse
    ): Any? {
        return responseHandler(
            // an explicit serializer always decodes the raw body as JSON
            if (responseSerializer != null) client.json.decodeFromSource(
                responseSerializer,
                response.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source
            )
            else run {
                // With JSON declared, the body is still parsed, using Unit.serializer(), so a body
                // that serializer rejects fails here instead of being ignored. Other content types
                // are converted straight to Unit.
                if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(
                    Unit.serializer(),
                    response.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source
                )
                else response.call.bodyNullable(TypeInfo(Unit::class, typeOf<Unit>())) as Unit
            }
        )
    }
}
