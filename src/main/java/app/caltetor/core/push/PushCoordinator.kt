package app.caltetor.core.push

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.throwOnFailure
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** This device's push token, from the platform's push service. */
fun interface PushTokenProvider {
    /** The token, or null while the platform has none yet. */
    suspend fun token(): String?
}

/** Registers this device's push token with the server for the signed-in user, and drops it on sign-out. */
class PushCoordinator(
    private val session: AuthSession,
    private val tokenProvider: PushTokenProvider,
    private val appName: String,
) {
    /** Registers the current token (again: the server keeps one entry per token). */
    suspend fun register() {
        val token = tokenProvider.token() ?: return
        session.authedClient.post("/api/v1/push/devices") {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("token", token)
                put("platform", "android")
                put("app", appName)
            }.toString())
        }.throwOnFailure()
        session.store.put(KEY_TOKEN, token)
    }

    /** Drops the registered token from the server; best effort, the sign-out goes on either way. */
    suspend fun unregister() {
        val token = session.store.get(KEY_TOKEN) ?: return
        runCatching { session.authedClient.delete("/api/v1/push/devices/${token.encodeURLPathPart()}") }
        session.store.remove(KEY_TOKEN)
    }

    private companion object {
        const val KEY_TOKEN = "push_token"
    }
}
