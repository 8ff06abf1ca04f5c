package app.caltetor.core.auth

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import java.io.IOException

/**
 * One app's connection to the Caltetor API: the [repository] of the signed-in session and the
 * [authedClient] every API class uses (base URL, client headers, bearer token, one refresh-and-retry
 * on 401, transport failures as [ApiException.Network]).
 *
 * [surface] names the app ("coach") and, with [clientVersion], goes with every request: the server
 * answers 426 to a version it no longer accepts, which sets [AuthRepository.appOutdated].
 * [isDev] logs failed calls.
 */
class AuthSession(
    config: CaltetorApiConfig,
    val store: SecureStore,
    private val isDev: Boolean,
    surface: String,
    version: ClientVersion,
) {
    val baseUrl: String = config.baseUrl
    val clientVersion: ClientVersion = version

    private val plainClient: HttpClient = HttpClient(OkHttp) {
        defaultRequest {
            url("$baseUrl/")
            headers.append(HEADER_SURFACE, surface)
            headers.append(HEADER_VERSION, version.appVersion)
        }
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 15_000
        }
        install(WebSockets)
        install(HttpCallValidator) {
            handleResponseExceptionWithRequest { cause, request ->
                if (isDev) println("caltetor: ${request.method.value} ${request.url} failed: $cause")
                if (cause is IOException) throw ApiException.Network(cause)
            }
        }
    }

    val repository: AuthRepository = AuthRepository(plainClient, store, surface)

    val authedClient: HttpClient = plainClient.config { }.also { client ->
        client.plugin(HttpSend).intercept { request ->
            val token = repository.current()?.accessToken
            token?.let { request.headers[HttpHeaders.Authorization] = "Bearer $it" }
            var call = execute(request)
            if (call.response.status == HttpStatusCode.Unauthorized && token != null) {
                val fresh = repository.refreshAfter(token)
                if (fresh != null) {
                    request.headers[HttpHeaders.Authorization] = "Bearer $fresh"
                    call = execute(request)
                }
            }
            if (call.response.status == HttpStatusCode.UpgradeRequired) repository.markOutdated()
            call
        }
    }

    init {
        repository.authed = authedClient
        plainClient.plugin(HttpSend).intercept { request ->
            execute(request).also { if (it.response.status == HttpStatusCode.UpgradeRequired) repository.markOutdated() }
        }
    }

    companion object {
        const val HEADER_SURFACE = "X-Caltetor-Surface"
        const val HEADER_VERSION = "X-Caltetor-Version"
    }
}
