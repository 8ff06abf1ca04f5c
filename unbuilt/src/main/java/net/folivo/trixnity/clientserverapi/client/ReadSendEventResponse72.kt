/*
 * Decodes a response body and passes the decoded value to responseHandler, returning whatever the
 * handler returns.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.rooms.SendEventResponse
import net.folivo.trixnity.core.MatrixEndpoint

internal suspend fun readSendEventResponse72(
  response: HttpResponse,
  responseHandler: suspend (Any?) -> Any?,
  responseSerializer: KSerializer<Any?>?,
  client: MatrixApiClient,
  endpoint: MatrixEndpoint<*, *>
): Any? = responseHandler(
  if (responseSerializer != null) {
    // A supplied serializer takes priority over the endpoint's content type, and the body is read
    // as a raw stream.
    client.json.decodeFromSource(
      responseSerializer,
      response.body<Source>()
    )
  } else if (endpoint.responseContentType == ContentType.Application.Json) {
    // Without a serializer, JSON responses decode as SendEventResponse using the client's own Json
    // settings.
    client.json.decodeFromSource(
      SendEventResponse.serializer(),
      response.body<Source>()
    )
  } else {
    // Any other content type falls back to Ktor's body conversion into SendEventResponse.
    response.body<SendEventResponse>()
  }
)
