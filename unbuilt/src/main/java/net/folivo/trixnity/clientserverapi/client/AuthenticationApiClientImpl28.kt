/*
 * Decodes a login endpoint's HTTP response and passes the decoded value to the supplied response
 * handler, returning whatever that handler returns. A non-null response serializer takes priority
 * over everything else. Without one, the endpoint's declared response content type chooses the
 * path. For JSON, the body is read as a raw Source and parsed with client.json using the
 * Login.Response serializer. For any other content type, the HTTP client's own body conversion
 * produces a Login.Response.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.authentication.Login
import net.folivo.trixnity.core.MatrixEndpoint
import kotlin.reflect.typeOf

public class AuthenticationApiClientImpl28(
    private val responseHandler: suspend (Any?) -> Any?,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) {
    public suspend operator fun invoke(
        response: HttpResponse
    ): Any? {
        // The decoded value, whichever branch makes it, is the only input to responseHandler, and
        // the handler's result is returned as is.
        return responseHandler(
            // an explicit serializer always decodes the raw body as JSON
            if (responseSerializer != null) client.json.decodeFromSource(
                responseSerializer,
                response.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source
            )
            else run {
                // Only an exact match with ContentType.Application.Json takes the manual parsing
                // path. Any other value falls through to the client's body conversion.
                if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(
                    Login.Response.serializer(),
                    response.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source
                )
                else response.call.bodyNullable(
                    TypeInfo(Login.Response::class, typeOf<Login.Response>())
                ) as Login.Response
            }
        )
    }
}
