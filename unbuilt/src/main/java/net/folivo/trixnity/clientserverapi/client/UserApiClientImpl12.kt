/*
 * Turns an HTTP response into a GetProfile.Response and returns the result of passing it to the
 * caller's handler.
 */
package net.folivo.trixnity.clientserverapi.client

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.io.Source
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.io.decodeFromSource
import net.folivo.trixnity.api.client.MatrixApiClient
import net.folivo.trixnity.clientserverapi.model.users.GetProfile
import net.folivo.trixnity.core.MatrixEndpoint

internal suspend fun UserApiClientImpl12(response: HttpResponse, responseHandler: suspend (GetProfile.Response) -> Any?, responseSerializer: KSerializer<GetProfile.Response>?, client: MatrixApiClient, endpoint: MatrixEndpoint<*, *>): Any? {
                // Three-way choice: a given serializer is used first; without one, a JSON response
                // type means client.json reads the body as a Source with GetProfile.Response's
                // serializer; otherwise Ktor's own body conversion supplies the value.
                return responseHandler(
                    if (responseSerializer != null) client.json.decodeFromSource(responseSerializer, response.body<Source>())
                    else if (endpoint.responseContentType == ContentType.Application.Json) client.json.decodeFromSource(GetProfile.Response.serializer(), response.body<Source>())
                    else response.body<GetProfile.Response>()
                )
            }
