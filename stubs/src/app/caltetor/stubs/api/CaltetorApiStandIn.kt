/*
 * Stand-in for the Caltetor API (test class path only): a small Ktor server on 127.0.0.1 at a free port,
 * speaking what the app sends under /api/v1 (JSON and protobuf over HTTP, bearer tokens) and the Phoenix
 * socket at /api/socket. It keeps what it is sent (accounts, tokens, push devices, requests) and answers
 * from that. Accounts are created and upgraded only by test code (addUser, upgrade); an account stays
 * limited until then. Mail the server would send (magic links, deletion codes) lands in [mailbox].
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.ApiError
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.createApplicationPlugin
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.close
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class CaltetorApiStandIn : AutoCloseable {
    class User(
        val id: String,
        var email: String,
        var password: String?,
        var firstName: String? = null,
        var lastName: String? = null,
        var accountType: String = "limited",
        var clubProfileMissing: List<String> = emptyList(),
        /** Clubs that keep records of this user: deleting the account then only demotes it. */
        var clubRecords: List<String> = emptyList(),
    )

    class Mail(val to: String, val subject: String, val body: String)
    class PushDevice(val token: String, val userId: String, val platform: String, val app: String)
    class Passkey(val credentialId: String, val userId: String, val publicKey: PublicKey)

    val users = ConcurrentHashMap<String, User>()
    val mailbox = CopyOnWriteArrayList<Mail>()
    /** The address the links in mail name: the app's link host (the manifest's app links, CaltetorApiConfig's built-in address). */
    val linkBase = "https://app.example"
    val pushDevices = ConcurrentHashMap<String, PushDevice>()
    val passkeys = ConcurrentHashMap<String, Passkey>()
    /** Data exports asked for, by user id. */
    val exports = CopyOnWriteArrayList<String>()
    /** Requests seen, as "METHOD path". */
    val requests = CopyOnWriteArrayList<String>()
    /** Failed password sign-ins per e-mail address; from [MAX_LOGIN_ATTEMPTS] on the address is answered 429. */
    val loginFailures = ConcurrentHashMap<String, Int>()
    /** While set, every request is answered 503, as when the server can't be reached. */
    @Volatile var unreachable = false
    /** The lowest app version accepted per surface ("coach" …); older ones are answered 426. */
    val minimumVersion = ConcurrentHashMap<String, String>()

    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val magicTokens = ConcurrentHashMap<String, String>()
    private val deletionCodes = ConcurrentHashMap<String, String>()
    private val deletionAttempts = ConcurrentHashMap<String, Int>()
    private val challenges = ConcurrentHashMap<String, String>()

    /** The Matrix homeserver stand-in whose accounts /me/matrix hands out and where direct rooms are made. */
    var matrix: app.caltetor.stubs.matrix.MatrixHomeserverStandIn? = null
    /** Matrix accounts by Caltetor user id. */
    val matrixAccounts = ConcurrentHashMap<String, app.caltetor.stubs.matrix.MatrixHomeserverStandIn.Account>()

    /** Phoenix socket traffic; see [PhoenixHub]. */
    val socket = PhoenixHub(this)

    /** What the coach endpoints keep; see [CoachData]. */
    val coach = CoachData()

    /** What the account endpoints keep; see [AccountData]. */
    val account = AccountData()
    /** What the main-screen endpoints keep; see [MainData]. */
    val main = MainData()
    /** What the team endpoints keep; see [TeamData]. */
    val team = TeamData(main)
    /** What the live endpoints and channels keep; see [LiveData]. */
    val live = LiveData(this)
    /** What the camp, damage and video endpoints keep; see [CampData], [DamageData], [VideoData]. */
    val camps = CampData()
    val damage = DamageData()
    val videos = VideoData()

    private var server: EmbeddedServer<*, *>? = null
    lateinit var baseUrl: String
        private set

    fun start(): CaltetorApiStandIn {
        val engine = embeddedServer(CIO, port = 0, host = "127.0.0.1") { module() }
        engine.start(wait = false)
        val port = runBlocking { engine.engine.resolvedConnectors().first().port }
        baseUrl = "http://127.0.0.1:$port"
        server = engine
        return this
    }

    override fun close() {
        server?.stop(100, 1000)
    }

    // --- test code only ---

    fun addUser(email: String, password: String? = null, firstName: String? = null, lastName: String? = null): User =
        User(UUID.randomUUID().toString(), email, password, firstName, lastName).also { users[it.id] = it }

    /** The account upgrade, which only test code does. */
    fun upgrade(userId: String) {
        users.getValue(userId).accountType = "full"
    }

    /** Ends every access token, as their lifetime running out would. */
    fun expireAccessTokens() = accessTokens.clear()

    fun registerPasskey(userId: String, credentialId: String, publicKey: PublicKey) {
        passkeys[credentialId] = Passkey(credentialId, userId, publicKey)
    }

    /** The user an access token belongs to, or null. */
    fun userOf(accessToken: String?): User? = accessToken?.let { accessTokens[it] }?.let { users[it] }

    // --- HTTP ---

    private fun Application.module() {
        install(WebSockets)
        install(createApplicationPlugin("recorder") {
            onCall { call ->
                requests += "${call.request.local.method.value} ${call.request.local.uri.substringBefore('?')}"
                if (unreachable) call.respond(HttpStatusCode.ServiceUnavailable)
            }
        })
        routing {
            coachData(this@CaltetorApiStandIn)
            sessionRoutes(this@CaltetorApiStandIn)
            account(this@CaltetorApiStandIn)
            mainRoutes(this@CaltetorApiStandIn)
            athleteRoutes(this@CaltetorApiStandIn)
            teamRoutes(this@CaltetorApiStandIn)
            liveData(this@CaltetorApiStandIn)
            camps(this@CaltetorApiStandIn)
            damage(this@CaltetorApiStandIn)
            videos(this@CaltetorApiStandIn)
            post("/api/v1/auth/login") {
                checked { body ->
                    val email = body.string("email")
                    val password = body.string("password")
                    if (email.isNullOrBlank()) return@checked invalid("email")
                    val address = email.lowercase()
                    if ((loginFailures[address] ?: 0) >= MAX_LOGIN_ATTEMPTS) return@checked call.respondError(HttpStatusCode.TooManyRequests, "too_many_attempts")
                    val user = users.values.firstOrNull { it.email.equals(email, true) && it.password != null && it.password == password }
                        ?: run {
                            loginFailures.merge(address, 1, Int::plus)
                            return@checked call.respondError(HttpStatusCode.Unauthorized, "invalid_credentials")
                        }
                    loginFailures.remove(address)
                    call.respondJson(HttpStatusCode.OK, signIn(user))
                }
            }
            post("/api/v1/auth/magic-link") {
                checked { body ->
                    val email = body.string("email") ?: return@checked invalid("email")
                    users.values.firstOrNull { it.email.equals(email, true) }?.let { user ->
                        val token = UUID.randomUUID().toString()
                        magicTokens[token] = user.id
                        mailbox += Mail(user.email, "sign-in", "$linkBase/login/magic?token=$token")
                    }
                    call.respond(HttpStatusCode.NoContent)
                }
            }
            post("/api/v1/auth/magic-link/verify") {
                checked { body ->
                    val userId = body.string("token")?.let { magicTokens.remove(it) }
                    val user = userId?.let { users[it] } ?: return@checked call.respondError(HttpStatusCode.Unauthorized, "invalid_link")
                    call.respondJson(HttpStatusCode.OK, signIn(user))
                }
            }
            post("/api/v1/auth/passkey/challenge") {
                checked {
                    val challenge = b64url(UUID.randomUUID().toString().toByteArray() + UUID.randomUUID().toString().toByteArray())
                    val id = UUID.randomUUID().toString()
                    challenges[id] = challenge
                    val request = buildJsonObject {
                        put("challenge", challenge)
                        put("rpId", "127.0.0.1")
                        put("timeout", 60_000)
                        put("userVerification", "preferred")
                        put("allowCredentials", buildJsonArray { })
                    }
                    call.respondJson(HttpStatusCode.OK, buildJsonObject {
                        put("challenge_id", id)
                        put("request_json", request.toString())
                    })
                }
            }
            post("/api/v1/auth/passkey/verify") {
                checked { body ->
                    val challenge = body.string("challenge_id")?.let { challenges.remove(it) }
                    val user = challenge?.let { verifyAssertion(it, body.string("response_json")) }
                        ?: return@checked call.respondError(HttpStatusCode.Unauthorized, "invalid_passkey")
                    call.respondJson(HttpStatusCode.OK, signIn(user))
                }
            }
            post("/api/v1/auth/refresh") {
                checked { body ->
                    val userId = body.string("refresh_token")?.let { refreshTokens.remove(it) }
                    val user = userId?.let { users[it] } ?: return@checked call.respondError(HttpStatusCode.Unauthorized, "invalid_refresh_token")
                    call.respondJson(HttpStatusCode.OK, signIn(user))
                }
            }
            post("/api/v1/auth/logout") {
                checked { body ->
                    body.string("refresh_token")?.let { refreshTokens.remove(it) }
                    call.respond(HttpStatusCode.NoContent)
                }
            }
            get("/api/v1/me") {
                authed { user -> call.respondJson(HttpStatusCode.OK, user.json()) }
            }
            post("/api/v1/me/export") {
                authed { user ->
                    exports += user.id
                    call.respondJson(HttpStatusCode.Accepted, buildJsonObject {
                        put("email", user.email)
                        put("keep_days", EXPORT_KEEP_DAYS)
                    })
                }
            }
            post("/api/v1/me/delete/code") {
                authed { user ->
                    val code = (100_000..999_999).random().toString()
                    deletionCodes[user.id] = code
                    mailbox += Mail(user.email, "account deletion", code)
                    call.respond(HttpStatusCode.NoContent)
                }
            }
            post("/api/v1/me/delete") {
                authed { user ->
                    val body = call.jsonBody()
                    val attempts = deletionAttempts.merge(user.id, 1, Int::plus)!!
                    if (attempts > MAX_DELETE_ATTEMPTS) return@authed call.respondError(HttpStatusCode.TooManyRequests, "too_many_attempts")
                    val confirmed = body.string("password")?.let { it == user.password } == true ||
                        body.string("code")?.let { it == deletionCodes[user.id] } == true
                    if (!confirmed) return@authed call.respondError(HttpStatusCode.Forbidden, "invalid_confirmation")
                    deletionAttempts.remove(user.id)
                    deletionCodes.remove(user.id)
                    if (user.clubRecords.isNotEmpty()) {
                        user.accountType = "limited"
                        call.respondJson(HttpStatusCode.OK, buildJsonObject {
                            put("status", "demoted")
                            put("clubs", buildJsonArray { user.clubRecords.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } })
                        })
                    } else {
                        users.remove(user.id)
                        accessTokens.values.removeIf { it == user.id }
                        refreshTokens.values.removeIf { it == user.id }
                        pushDevices.values.removeIf { it.userId == user.id }
                        call.respondJson(HttpStatusCode.OK, buildJsonObject { put("status", "deleted") })
                    }
                }
            }
            get("/api/v1/me/matrix") {
                authed { user ->
                    val account = matrixAccounts[user.id] ?: return@authed call.respondError(HttpStatusCode.NotFound, "not_found")
                    call.respondJson(HttpStatusCode.OK, buildJsonObject {
                        put("homeserver_url", matrix!!.baseUrl)
                        put("user_id", account.userId)
                        put("device_id", account.deviceId)
                        put("access_token", account.accessToken)
                    })
                }
            }
            post("/api/v1/messaging/direct") {
                authed { user ->
                    val other = call.jsonBody().string("user_id")
                    val mine = matrixAccounts[user.id]
                    val theirs = other?.let { matrixAccounts[it] }
                    if (mine == null || theirs == null) return@authed call.respondError(HttpStatusCode.NotFound, "not_found")
                    val homeserver = matrix!!
                    // The direct room of the two, made with the caller in it and the other invited when there is none.
                    val roomId = homeserver.rooms.values.firstOrNull { room ->
                        room.state["m.room.member" to theirs.userId]?.get("content")?.jsonObject?.get("is_direct")?.jsonPrimitive?.content == "true" &&
                            room.membership(mine.userId) == "join"
                    }?.id ?: homeserver.createRoom(mine.userId, invite = listOf(theirs.userId), isDirect = true)
                    call.respondJson(HttpStatusCode.OK, buildJsonObject { put("room_id", roomId) })
                }
            }
            post("/api/v1/push/devices") {
                authed { user ->
                    val body = call.jsonBody()
                    val token = body.string("token") ?: return@authed invalid("token")
                    pushDevices[token] = PushDevice(token, user.id, body.string("platform").orEmpty(), body.string("app").orEmpty())
                    call.respond(HttpStatusCode.NoContent)
                }
            }
            delete("/api/v1/push/devices/{token}") {
                authed { user ->
                    val token = call.parameters["token"].orEmpty()
                    if (pushDevices[token]?.userId == user.id) pushDevices.remove(token)
                    call.respond(HttpStatusCode.NoContent)
                }
            }
            webSocket("/api/socket/websocket") {
                val user = userOf(call.request.queryParameters["token"])
                if (user == null) {
                    this.close(io.ktor.websocket.CloseReason(io.ktor.websocket.CloseReason.Codes.VIOLATED_POLICY, "unauthorized"))
                    return@webSocket
                }
                socket.serve(this, user)
            }
        }
    }

    /** The version check, then the JSON body. */
    private suspend fun RoutingContext.checked(block: suspend RoutingContext.(JsonObject) -> Unit) {
        if (outdated(call)) return call.respondError(HttpStatusCode.UpgradeRequired, "app_outdated")
        block(call.jsonBody())
    }

    /** The version check, then the bearer token's user; 401 without a valid one. */
    internal suspend fun RoutingContext.authed(block: suspend RoutingContext.(User) -> Unit) {
        if (outdated(call)) return call.respondError(HttpStatusCode.UpgradeRequired, "app_outdated")
        val token = call.request.header("Authorization")?.removePrefix("Bearer ")
        val user = userOf(token) ?: return call.respondError(HttpStatusCode.Unauthorized, "unauthorized")
        block(user)
    }

    private fun outdated(call: ApplicationCall): Boolean {
        val surface = call.request.header("X-Caltetor-Surface") ?: return false
        val minimum = minimumVersion[surface] ?: return false
        val version = call.request.header("X-Caltetor-Version") ?: return true
        return compareVersions(version, minimum) < 0
    }

    private suspend fun RoutingContext.invalid(field: String) =
        call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf(field))

    private fun signIn(user: User): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("user", user.json())
        }
    }

    private fun User.json() = buildJsonObject {
        put("id", id)
        put("email", email)
        firstName?.let { put("first_name", it) }
        lastName?.let { put("last_name", it) }
        put("has_password", password != null)
        put("account_type", accountType)
        put("club_profile_missing", buildJsonArray { clubProfileMissing.forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } })
    }

    /**
     * Checks a WebAuthn assertion: the client data names this challenge for a "webauthn.get", and the
     * signature over authenticator data + SHA-256(client data) verifies with the credential's key.
     */
    private fun verifyAssertion(challenge: String, responseJson: String?): User? = runCatching {
        val credential = Json.parseToJsonElement(responseJson ?: return null).jsonObject
        val passkey = passkeys[credential.string("id")] ?: return null
        val response = credential["response"]!!.jsonObject
        val clientData = b64urlDecode(response.string("clientDataJSON")!!)
        val authData = b64urlDecode(response.string("authenticatorData")!!)
        val signature = b64urlDecode(response.string("signature")!!)
        val client = Json.parseToJsonElement(clientData.decodeToString()).jsonObject
        if (client.string("type") != "webauthn.get" || client.string("challenge") != challenge) return null
        val verifier = Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(passkey.publicKey)
        verifier.update(authData + MessageDigest.getInstance("SHA-256").digest(clientData))
        if (!verifier.verify(signature)) return null
        users[passkey.userId]
    }.getOrNull()

    companion object {
        const val EXPORT_KEEP_DAYS = 7
        const val MAX_DELETE_ATTEMPTS = 5
        const val MAX_LOGIN_ATTEMPTS = 5

        fun b64url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        fun b64urlDecode(text: String): ByteArray = Base64.getUrlDecoder().decode(text)

        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}

internal fun JsonObject.string(key: String): String? =
    (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content

internal suspend fun ApplicationCall.jsonBody(): JsonObject =
    receiveText().takeIf { it.isNotBlank() }?.let { runCatching { Json.parseToJsonElement(it).jsonObject }.getOrNull() }
        ?: JsonObject(emptyMap())

internal suspend fun ApplicationCall.respondJson(status: HttpStatusCode, body: JsonElement) =
    respondText(body.toString(), ContentType.Application.Json, status)

/** Errors go out as a protobuf [ApiError], as the API sends them. */
internal suspend fun ApplicationCall.respondError(status: HttpStatusCode, code: String, fields: List<String> = emptyList()) =
    respondBytes(
        ApiError(code = code, field_errors = fields.map { ApiError.FieldError(field_ = it, code = "invalid") }).encode(),
        ContentType("application", "x-protobuf"),
        status,
    )
