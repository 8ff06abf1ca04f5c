/*
 * Does the same response decoding as the directory-visibility handler, but for a star-projected
 * ClientEvent.RoomEvent. A supplied serializer is applied to the raw body. Otherwise a JSON
 * endpoint uses the reified serializer lookup, and other content types rely on Ktor's typed body
 * conversion. The decoded event goes to responseHandler, whose result is returned.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.io.decodeFromSource
import kotlinx.serialization.serializer

internal suspend fun <T> handleRoomEventResponse(response: HttpResponse, responseHandler: suspend (it: net.folivo.trixnity.core.model.events.ClientEvent.RoomEvent<*>) -> T, responseSerializer: kotlinx.serialization.KSerializer<net.folivo.trixnity.core.model.events.ClientEvent.RoomEvent<*>>?, client: net.folivo.trixnity.api.client.MatrixApiClient, endpoint: net.folivo.trixnity.core.MatrixEndpoint<*, *>): T =
                            responseHandler(
                            if (responseSerializer == null) {
                              // With no serializer given, only the endpoint's declared response
                              // content type chooses between JSON decoding and Ktor conversion.
                              if (endpoint.responseContentType == io.ktor.http.ContentType.Application.Json) {
                                // the star-projected type has no serializer, so this throws before the body is read
                                client.json.decodeFromSource(serializer<net.folivo.trixnity.core.model.events.ClientEvent.RoomEvent<*>>(), response.call.bodyNullable(io.ktor.util.reflect.typeInfo<kotlinx.io.Source>()) as kotlinx.io.Source)
                              } else {
                                // Ktor is asked for the star-projected event type, and a null body
                                // fails the non-null cast.
                                response.call.bodyNullable(io.ktor.util.reflect.typeInfo<net.folivo.trixnity.core.model.events.ClientEvent.RoomEvent<*>>()) as net.folivo.trixnity.core.model.events.ClientEvent.RoomEvent<*>
                              }
                            } else {
                              // The caller's serializer is passed in explicitly, so this path does
                              // no reified serializer lookup for the star-projected type.
                              client.json.decodeFromSource<net.folivo.trixnity.core.model.events.ClientEvent.RoomEvent<*>>(responseSerializer, response.call.bodyNullable(io.ktor.util.reflect.typeInfo<kotlinx.io.Source>()) as kotlinx.io.Source)
                            }
                          )
