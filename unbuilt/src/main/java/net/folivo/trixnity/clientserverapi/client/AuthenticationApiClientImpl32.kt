/*
 * Reads an HTTP response body for an endpoint whose result is Unit and passes the decoded value to
 * a handler whose Unit result is returned. A supplied serializer, the endpoint's response content
 * type, or Ktor's own body conversion decides how the body is read.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.util.reflect.TypeInfo
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.serializer
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.core.MatrixEndpoint
import kotlin.reflect.typeOf

// Reads the response body as Unit (via the given serializer, JSON or plain body) and hands it to the handler.
class AuthenticationApiClientImpl32(
    private val responseHandler: suspend (Any?) -> Unit,
    private val responseSerializer: KSerializer<*>?,
    private val client: MatrixApiClient,
    private val endpoint: MatrixEndpoint<*, *>,
) : suspend (HttpResponse) -> Unit {

  /**
   * Only when responseSerializer is null is the content type consulted. Application/json decodes
   * the Source with client.json and serializer<Unit>(). Any other type asks Ktor for a Unit body.
   * A non-null serializer decodes the Source regardless of content type, and its result reaches
   * the handler as Any?.
   */
  override suspend operator fun invoke(p1: HttpResponse): Unit = responseHandler(if (responseSerializer  == null) if (endpoint.responseContentType  == ContentType.Application.Json) client.json.decodeFromSource(serializer<Unit>(),
  p1.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source)
  else p1.call.bodyNullable(TypeInfo(Unit::class, typeOf<Unit>())) as Unit else client.json.decodeFromSource(responseSerializer,
  p1.call.bodyNullable(TypeInfo(Source::class, typeOf<Source>())) as Source))
}
