package app.caltetor.core.auth

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.caltetorJson
import app.caltetor.core.network.throwOnFailure
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The signed-in session: sign-in (password, magic link, passkey), the tokens in [store], token refresh,
 * sign-out, and the account calls (me, account type, data export, deletion).
 *
 * Sign-in and refresh go through [client] (no auth header); the account calls through the session's
 * authed client, set by [AuthSession] once it is built.
 */
class AuthRepository internal constructor(
    private val client: HttpClient,
    private val store: SecureStore,
    private val surface: String,
) {
    internal lateinit var authed: HttpClient

    private val _state = MutableStateFlow<AuthState?>(null)
    /** Null until [restore] has read the stored session. */
    val state: StateFlow<AuthState?> = _state.asStateFlow()

    private val _accountLimited = MutableStateFlow(true)
    /** The server's account type: true until it says the account was upgraded. */
    val accountLimited: StateFlow<Boolean> = _accountLimited.asStateFlow()

    private val _appOutdated = MutableStateFlow(false)
    /** Set once the server refused this app version (426); stays until the app is updated. */
    val appOutdated: StateFlow<Boolean> = _appOutdated.asStateFlow()

    private val _clubProfileMissing = MutableStateFlow<List<String>>(emptyList())
    /** Club-profile fields the user still has to give, per the last /me. */
    val clubProfileMissing: StateFlow<List<String>> = _clubProfileMissing.asStateFlow()

    /** Runs first on [logout], while the session is still signed in (e.g. to drop the push registration). */
    var beforeLogout: suspend () -> Unit = {}

    /** Deletes what the account left on the device; runs on [logout] and after a deletion. */
    var wipeLocalData: suspend () -> Unit = {}

    private val refreshLock = Mutex()

    /** Reads the stored session into [state] and [accountLimited]. */
    suspend fun restore() {
        val userId = store.get(KEY_USER_ID)
        val signedIn = userId != null && store.get(KEY_REFRESH) != null
        _accountLimited.value = store.get(KEY_ACCOUNT_TYPE) != ACCOUNT_FULL
        _state.value = if (signedIn) AuthState.LoggedIn(userId!!) else AuthState.LoggedOut
    }

    /** The stored tokens, or null when signed out. */
    suspend fun current(): AuthTokens? {
        val access = store.get(KEY_ACCESS) ?: return null
        val refresh = store.get(KEY_REFRESH) ?: return null
        return AuthTokens(access, refresh)
    }

    /** Exchanges the refresh token for new tokens; a refused refresh token ends the session. */
    suspend fun refresh() {
        refreshAfter(store.get(KEY_ACCESS))
    }

    /**
     * The access token to retry with after [failed] was refused: a newer one if another call has refreshed
     * meanwhile, else a freshly refreshed one; null once the session is over.
     */
    internal suspend fun refreshAfter(failed: String?): String? = refreshLock.withLock {
        val stored = store.get(KEY_ACCESS)
        if (stored != null && stored != failed) return@withLock stored
        val refreshToken = store.get(KEY_REFRESH) ?: return@withLock null
        val response = call { client.post("/api/v1/auth/refresh") { json(buildJsonObject { put("refresh_token", refreshToken) }) } }
        if (response.status == HttpStatusCode.Unauthorized || response.status == HttpStatusCode.Forbidden) {
            endSession()
            return@withLock null
        }
        response.throwOnFailure()
        val tokens = caltetorJson.decodeFromString(TokenResponse.serializer(), response.bodyAsText())
        keep(tokens)
        tokens.accessToken
    }

    /** Signs in with e-mail and password; a wrong pair throws [ApiException.Unauthorized]. */
    suspend fun login(email: String, password: String) {
        signIn("/api/v1/auth/login", buildJsonObject {
            put("email", email)
            put("password", password)
            put("surface", surface)
        })
    }

    /** Asks the server to mail a sign-in link to [email]. */
    suspend fun requestMagicLink(email: String) {
        call { client.post("/api/v1/auth/magic-link") { json(buildJsonObject { put("email", email); put("surface", surface) }) } }
            .throwOnFailure()
    }

    /** Signs in with the token of a mailed link; a used or expired one throws [ApiException.Unauthorized]. */
    suspend fun loginWithMagicLink(token: String) {
        signIn("/api/v1/auth/magic-link/verify", buildJsonObject { put("token", token) })
    }

    /** Signs in with a passkey through [authenticator]. */
    suspend fun loginWithPasskey(authenticator: PasskeyAuthenticator): PasskeyLogin {
        val response = call { client.post("/api/v1/auth/passkey/challenge") { json(JsonObject(emptyMap())) } }
        response.throwOnFailure()
        val challenge = caltetorJson.decodeFromString(PasskeyChallenge.serializer(), response.bodyAsText())
        val assertion = try {
            authenticator.authenticate(challenge.requestJson) ?: return PasskeyLogin.Cancelled
        } catch (e: NoPasskeyException) {
            return PasskeyLogin.NoCredential
        }
        val user = signIn("/api/v1/auth/passkey/verify", buildJsonObject {
            put("challenge_id", challenge.challengeId)
            put("response_json", assertion)
            put("surface", surface)
        })
        return PasskeyLogin.SignedIn(user.id)
    }

    /**
     * Signs out: [beforeLogout], the server's logout of the refresh token (best effort), then
     * [wipeLocalData] and the stored session.
     */
    suspend fun logout() {
        runCatching { beforeLogout() }.onFailure { if (it is CancellationException) throw it }
        store.get(KEY_REFRESH)?.let { refreshToken ->
            runCatching {
                call { client.post("/api/v1/auth/logout") { json(buildJsonObject { put("refresh_token", refreshToken) }) } }
            }.onFailure { if (it is CancellationException) throw it }
        }
        runCatching { wipeLocalData() }.onFailure { if (it is CancellationException) throw it }
        endSession()
    }

    /** The signed-in user; also takes over its account type and missing club-profile fields. */
    suspend fun me(): UserDto {
        val response = call { authed.get("/api/v1/me") }
        response.throwOnFailure()
        val user = caltetorJson.decodeFromString(UserDto.serializer(), response.bodyAsText())
        keepAccount(user)
        return user
    }

    /** Asks the server for the account type again (e.g. after an upgrade in the browser). */
    suspend fun refreshAccountType() {
        me()
    }

    /** Asks for a copy of the account's data, mailed when ready. */
    suspend fun requestDataExport(): DataExportResult = try {
        val response = call { authed.post("/api/v1/me/export") }
        response.throwOnFailure()
        val answer = caltetorJson.decodeFromString(DataExportAnswer.serializer(), response.bodyAsText())
        DataExportResult.Queued(answer.email, answer.keepDays)
    } catch (e: ApiException.Network) {
        DataExportResult.Offline
    } catch (e: ApiException.Http) {
        DataExportResult.Failed(e.status)
    }

    /** Mails a one-time code that confirms the deletion of an account without a password. */
    suspend fun requestDeletionCode() {
        call { authed.post("/api/v1/me/delete/code") }.throwOnFailure()
    }

    /**
     * Deletes the account, confirmed by its [password] or by a mailed [code]. A deleted account is signed
     * out and wiped from the device; one that clubs still hold records of is demoted to a limited account,
     * which [accountLimited] shows once [restore] reads it again, after the user has read which clubs keep it.
     */
    suspend fun deleteAccount(password: String? = null, code: String? = null): DeleteAccountResult {
        val answer = try {
            val response = call {
                authed.post("/api/v1/me/delete") {
                    json(buildJsonObject {
                        password?.let { put("password", it) }
                        code?.let { put("code", it) }
                    })
                }
            }
            response.throwOnFailure()
            caltetorJson.decodeFromString(DeleteAnswer.serializer(), response.bodyAsText())
        } catch (e: ApiException.Network) {
            return DeleteAccountResult.Offline
        } catch (e: ApiException.Http) {
            return when (e.status) {
                HttpStatusCode.Forbidden.value -> DeleteAccountResult.InvalidConfirmation
                HttpStatusCode.TooManyRequests.value -> DeleteAccountResult.TooManyAttempts
                else -> DeleteAccountResult.Failed(e.status)
            }
        }
        return when (answer.status) {
            "deleted" -> {
                runCatching { wipeLocalData() }.onFailure { if (it is CancellationException) throw it }
                endSession()
                DeleteAccountResult.Deleted
            }
            "demoted" -> {
                store.put(KEY_ACCOUNT_TYPE, ACCOUNT_LIMITED)
                DeleteAccountResult.Demoted(answer.clubs)
            }
            else -> DeleteAccountResult.Failed(HttpStatusCode.OK.value)
        }
    }

    /** The user's Matrix account, or null when the backend has none for them. */
    suspend fun matrixCredentials(): MatrixCredentials? {
        val response = call { authed.get("/api/v1/me/matrix") }
        if (response.status == HttpStatusCode.NotFound) return null
        response.throwOnFailure()
        return caltetorJson.decodeFromString(MatrixCredentials.serializer(), response.bodyAsText())
    }

    /** The direct chat room with [otherUserId], created by the backend when there is none yet. */
    suspend fun resolveDirectRoom(otherUserId: String): DirectRoomResult = try {
        val response = call { authed.post("/api/v1/messaging/direct") { json(buildJsonObject { put("user_id", otherUserId) }) } }
        response.throwOnFailure()
        DirectRoomResult.Room(caltetorJson.decodeFromString(DirectRoomAnswer.serializer(), response.bodyAsText()).roomId)
    } catch (e: ApiException.Network) {
        DirectRoomResult.Offline
    } catch (e: ApiException.Http) {
        if (e.status == 403 || e.status == 404) DirectRoomResult.Unavailable else DirectRoomResult.Failed(e.status)
    }

    /** Called for every 426 answer. */
    internal fun markOutdated() {
        _appOutdated.value = true
    }

    private suspend fun signIn(path: String, body: JsonObject): UserDto {
        val response = call { client.post(path) { json(body) } }
        response.throwOnFailure()
        val tokens = caltetorJson.decodeFromString(TokenResponse.serializer(), response.bodyAsText())
        keep(tokens)
        _state.value = AuthState.LoggedIn(tokens.user.id)
        return tokens.user
    }

    private suspend fun keep(tokens: TokenResponse) {
        store.put(KEY_ACCESS, tokens.accessToken)
        store.put(KEY_REFRESH, tokens.refreshToken)
        store.put(KEY_USER_ID, tokens.user.id)
        keepAccount(tokens.user)
    }

    private suspend fun keepAccount(user: UserDto) {
        store.put(KEY_USER_EMAIL, user.email)
        store.put(KEY_ACCOUNT_TYPE, user.accountType)
        _accountLimited.value = user.accountType != ACCOUNT_FULL
        _clubProfileMissing.value = user.clubProfileMissing
    }

    private suspend fun endSession() {
        for (key in listOf(KEY_ACCESS, KEY_REFRESH, KEY_USER_ID, KEY_USER_EMAIL, KEY_ACCOUNT_TYPE)) store.remove(key)
        _accountLimited.value = true
        _clubProfileMissing.value = emptyList()
        _state.value = AuthState.LoggedOut
    }

    private fun HttpRequestBuilder.json(body: JsonObject) {
        contentType(ContentType.Application.Json)
        setBody(body.toString())
    }

    /** Runs one request; transport failures come out as [ApiException.Network]. */
    private suspend fun call(request: suspend () -> HttpResponse): HttpResponse = try {
        request()
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException) {
        throw e
    } catch (e: Exception) {
        throw ApiException.Network(e)
    }

    internal companion object {
        const val KEY_ACCESS = "access_token"
        const val KEY_REFRESH = "refresh_token"
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_EMAIL = "user_email"
        const val KEY_ACCOUNT_TYPE = "account_type"
        const val ACCOUNT_FULL = "full"
        const val ACCOUNT_LIMITED = "limited"
    }
}
