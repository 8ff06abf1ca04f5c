/*
 * Turns an HTTP response into a Login.Response and returns whatever the supplied handler makes of
 * the decoded body. Each call reads the body once, along one of three paths chosen by whether a
 * serializer was supplied and by the endpoint's response content type.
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

// Reads the response body as Login.Response (via the given serializer, JSON or plain body) and hands it to the handler.
class AuthenticationApiClientImpl30(
    private val responseHandler: suspend (Any?) -> Login.Response,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) : suspend (HttpResponse) -> Login.Response {

  /**
   * A supplied responseSerializer always wins, and the endpoint's content type is checked only
   * when it is null. With no serializer and application/json, the raw Source is decoded with
   * client.json and Login.Response.serializer(). Any other type lets Ktor convert the body to
   * Login.Response directly. The handler takes Any? because the untyped serializer can yield any
   * value.
   */
  override suspend operator fun invoke(p1: HttpResponse): Login.Response = responseHandler(if (responseSerializer  == null) if (endpoint.responseContentType  == ContentType.Application.Json) client.json.decodeFromSource(Login.Response.serializer(),
  p1.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source)
  else p1.call.bodyNullable(TypeInfo(Login.Response::class, typeOf<Login.Response>())) as Login.Response else client.json.decodeFromSource(responseSerializer,
  p1.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source))
}
