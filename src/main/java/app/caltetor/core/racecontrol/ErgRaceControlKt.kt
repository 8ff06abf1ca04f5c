@file:JvmName("ErgRaceControlKt")

package app.caltetor.core.racecontrol

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.ApiException
import app.caltetor.core.network.throwOnFailure
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.RaceList
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * The ERG races (`GET /api/v1/erg/races`), decoded from protobuf. Only a failure of
 * the request itself is wrapped in [ApiException.Network].
 */
suspend fun ergRaces(auth: AuthSession): RaceList {
    // Only the request itself is guarded here. A non-success status is raised by throwOnFailure,
    // and a decode error from the adapter propagates unwrapped.
    val response = try {
        auth.authedClient.get(
            "${auth.baseUrl.trimEnd('/')}/api/v1/erg/races",
        ) {
            // Protobuf is requested because the body is decoded with the RaceList adapter.
            accept(ContentType("application", "x-protobuf"))
        }
    } catch (error: CancellationException) {
        // Rethrown before the generic catch so that coroutine cancellation is never reported as a
        // network failure.
        throw error
    } catch (error: Exception) {
        throw ApiException.Network(error)
    }
    response.throwOnFailure()
    return RaceList.ADAPTER.decode(response.readRawBytes())
}

/**
 * Builds the [ErgRaceControl] for [raceId] over a Phoenix socket that authenticates
 * with the session's current access token.
 */
fun ergRaceControl(
    auth: AuthSession,
    scope: CoroutineScope,
    raceId: String,
): ErgRaceControl {
    // A heartbeat of 25_000 ms means one heartbeat every 25 seconds.
    val socket = PhoenixSocket(
        connector = KtorSocketConnector(auth.authedClient),
        tokenProvider = {
            auth.repository.current()?.accessToken?.let { accessToken ->
                PhoenixSocket.socketUrl(auth.baseUrl, "/api/socket", mapOf("token" to accessToken))
            }
        },
        tokenRefresher = { auth.repository.refresh() },
        heartbeatMillis = 25_000L,
    )

    return ErgRaceControl(socket = socket, scope = scope, raceId = raceId)
}
