/*
 * Decodes an HTTP response into a GetDirectoryVisibility.Response, passes it to the caller's
 * handler, and returns whatever that handler returns. The decoding path depends on two inputs. A
 * serializer supplied by the caller wins. Without one, an endpoint declared as JSON uses the
 * reified serializer, and any other content type lets Ktor's typed body conversion build the
 * object.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.serializer

internal suspend fun <T> handleDirectoryVisibilityResponse(response: HttpResponse, responseHandler: suspend (it: net.folivo.trixnity.clientserverapi.model.rooms.GetDirectoryVisibility.Response) -> T, responseSerializer: kotlinx.serialization.KSerializer<net.folivo.trixnity.clientserverapi.model.rooms.GetDirectoryVisibility.Response>?, client: net.folivo.trixnity.api.client.MatrixApiClient, endpoint: net.folivo.trixnity.core.MatrixEndpoint<*, *>): T =
                            responseHandler(
                            if (responseSerializer == null) {
                              // Only an endpoint declared as application/json is decoded with
                              // client.json here; the body is taken raw as a kotlinx.io Source and
                              // streamed into the decoder.
                              if (endpoint.responseContentType == io.ktor.http.ContentType.Application.Json) {
                                client.json.decodeFromSource(serializer<net.folivo.trixnity.clientserverapi.model.rooms.GetDirectoryVisibility.Response>(), response.call.bodyNullable(io.ktor.util.reflect.typeInfo<kotlinx.io.Source>()) as kotlinx.io.Source)
                              } else {
                                response.call.bodyNullable(io.ktor.util.reflect.typeInfo<net.folivo.trixnity.clientserverapi.model.rooms.GetDirectoryVisibility.Response>()) as net.folivo.trixnity.clientserverapi.model.rooms.GetDirectoryVisibility.Response
                              }
                            } else {
                              // The caller's serializer overrides the endpoint's content type, so
                              // the body is always JSON-decoded on this path.
                              client.json.decodeFromSource<net.folivo.trixnity.clientserverapi.model.rooms.GetDirectoryVisibility.Response>(responseSerializer, response.call.bodyNullable(io.ktor.util.reflect.typeInfo<kotlinx.io.Source>()) as kotlinx.io.Source)
                            }
                          )
