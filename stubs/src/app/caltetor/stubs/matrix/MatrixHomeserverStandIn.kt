/*
 * Stand-in for a Matrix homeserver (test class path only): a small Ktor server on 127.0.0.1 at a free port that
 * speaks the part of the client-server API (/_matrix/client/...) the Trixnity client uses: sync (long poll),
 * rooms (create, invite, join, leave, state, members, messages), sending, read receipts, filters, account data,
 * device keys and their changes, to-device messages. It keeps what it is sent and answers from it; rooms are not encrypted. Accounts (user id,
 * device id, access token, display name) are made by test code or by the Caltetor API stand-in, which hands them out; member events
 * and profiles carry the display name an account was made with.
 */
package app.caltetor.stubs.matrix

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class MatrixHomeserverStandIn(val serverName: String = "localhost") : AutoCloseable {
    class Account(val userId: String, val deviceId: String, val accessToken: String, val displayName: String)

    /** One room: its events in order; the state is the last state event per (type, state key). */
    class Room(val id: String) {
        val events = mutableListOf<Pair<Long, JsonObject>>()
        val state = LinkedHashMap<Pair<String, String>, JsonObject>()
        /** The latest read receipt per user: (position it was given at, event id, timestamp). */
        val receipts = LinkedHashMap<String, Triple<Long, String, Long>>()
        fun membership(userId: String): String? = state["m.room.member" to userId]?.content()?.str("membership")
        fun members(membership: String) = state.filterKeys { it.first == "m.room.member" }.values.filter { it.content().str("membership") == membership }
    }

    val accounts = ConcurrentHashMap<String, Account>()
    val rooms = ConcurrentHashMap<String, Room>()
    /** Requests seen, as "METHOD path". */
    val requests = CopyOnWriteArrayList<String>()
    /** Requests answered M_UNRECOGNIZED (endpoints this stand-in doesn't speak), as "METHOD path". */
    val unrecognized = CopyOnWriteArrayList<String>()
    private val deviceKeys = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val oneTimeKeys = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()
    private val toDevice = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** Account data per user and type, with the position it was set at. */
    private val accountData = ConcurrentHashMap<String, MutableMap<String, Pair<Long, JsonObject>>>()
    /** The position of each user's latest device-key upload. */
    private val keysChanged = ConcurrentHashMap<String, Long>()
    private val filters = ConcurrentHashMap<String, JsonObject>()
    private val sentTxns = ConcurrentHashMap<String, String>()
    private val lock = Any()
    private var position = 0L
    private val positionFlow = MutableStateFlow(0L)
    private var counter = 0L

    /** While true, sent room events wait before they are kept (test code holds them to see a send pending). */
    val holdSends = MutableStateFlow(false)

    private var server: EmbeddedServer<*, *>? = null
    lateinit var baseUrl: String
        private set

    fun start(): MatrixHomeserverStandIn {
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

    // --- test code and the Caltetor API stand-in ---

    /** A new account; its display name is the local part unless given, as a homeserver's registration does. */
    fun addAccount(localpart: String, displayName: String = localpart): Account =
        Account("@$localpart:$serverName", "DEV" + UUID.randomUUID().toString().take(8).uppercase(), UUID.randomUUID().toString(), displayName)
            .also { accounts[it.accessToken] = it }

    /** The display name of [userId]'s account; null for a user without one here. */
    private fun displayName(userId: String): String? = accounts.values.firstOrNull { it.userId == userId }?.displayName

    /** A room made by [creator], with [invite] invited; a direct chat when [isDirect]. */
    fun createRoom(creator: String, name: String? = null, invite: List<String> = emptyList(), isDirect: Boolean = false): String = synchronized(lock) {
        val room = Room("!" + UUID.randomUUID().toString().take(12) + ":" + serverName).also { rooms[it.id] = it }
        append(room, creator, "m.room.create", "", buildJsonObject { put("creator", creator); put("room_version", "10") })
        append(room, creator, "m.room.member", creator, member(creator, "join"))
        append(room, creator, "m.room.power_levels", "", buildJsonObject { put("users", buildJsonObject { put(creator, 100) }) })
        // The join rule is always invite and history visibility always shared, whatever preset or
        // visibility a createRoom request names, unlike a Matrix homeserver, which derives them
        // from the preset.
        append(room, creator, "m.room.join_rules", "", buildJsonObject { put("join_rule", "invite") })
        append(room, creator, "m.room.history_visibility", "", buildJsonObject { put("history_visibility", "shared") })
        if (name != null) append(room, creator, "m.room.name", "", buildJsonObject { put("name", name) })
        invite.forEach { append(room, creator, "m.room.member", it, member(it, "invite", isDirect)) }
        room.id
    }

    /** A text message from [sender] into [roomId]. */
    fun sendText(sender: String, roomId: String, body: String): String = synchronized(lock) {
        append(rooms.getValue(roomId), sender, "m.room.message", null, buildJsonObject { put("msgtype", "m.text"); put("body", body) })
    }

    fun join(userId: String, roomId: String) = synchronized(lock) {
        append(rooms.getValue(roomId), userId, "m.room.member", userId, member(userId, "join")).let { }
    }

    /** The text bodies of [roomId], oldest first. */
    fun texts(roomId: String): List<String> = synchronized(lock) {
        rooms.getValue(roomId).events.map { it.second }.filter { it.str("type") == "m.room.message" }.mapNotNull { it.content().str("body") }
    }

    // --- events ---

    /** The content of [userId]'s member event, with the display name of their account. */
    private fun member(userId: String, membership: String, isDirect: Boolean = false) = buildJsonObject {
        put("membership", membership)
        displayName(userId)?.let { put("displayname", it) }
        if (isDirect) put("is_direct", true)
    }

    private fun append(room: Room, sender: String, type: String, stateKey: String?, content: JsonObject): String {
        val eventId = "$" + (++counter) + "_" + UUID.randomUUID().toString().take(8)
        val event = buildJsonObject {
            put("event_id", eventId)
            put("room_id", room.id)
            put("sender", sender)
            put("type", type)
            put("origin_server_ts", System.currentTimeMillis())
            if (stateKey != null) put("state_key", stateKey)
            put("content", content)
        }
        room.events += ++position to event
        if (stateKey != null) room.state[type to stateKey] = event
        positionFlow.value = position
        return eventId
    }

    // --- HTTP ---

    private fun Application.module() {
        routing {
            route("{...}") {
                handle {
                    requests += "${call.request.httpMethod.value} ${call.request.path()}"
                    serve(call)
                }
            }
        }
    }

    private suspend fun serve(call: ApplicationCall) {
        val path = call.request.path().split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, Charsets.UTF_8) }
        val method = call.request.httpMethod.value
        if (path.take(2) != listOf("_matrix", "client")) return call.error(HttpStatusCode.NotFound, "M_UNRECOGNIZED")
        if (path.getOrNull(2) == "versions") {
            return call.ok(buildJsonObject { put("versions", buildJsonArray { listOf("v1.1", "v1.2", "v1.3", "v1.4", "v1.5", "v1.6", "v1.7", "v1.8", "v1.9", "v1.10", "v1.11").forEach { add(JsonPrimitive(it)) } }) })
        }
        val account = call.request.header("Authorization")?.removePrefix("Bearer ")?.let { accounts[it] }
            ?: return call.error(HttpStatusCode.Unauthorized, "M_UNKNOWN_TOKEN")
        val p = path.drop(3) // after /_matrix/client/{version}
        val body = if (method == "POST" || method == "PUT") call.receiveText().ifBlank { "{}" }.let { Json.parseToJsonElement(it).jsonObject } else JsonObject(emptyMap())
        val me = account.userId
        when {
            p == listOf("account", "whoami") -> call.ok(buildJsonObject { put("user_id", me); put("device_id", account.deviceId) })
            p == listOf("capabilities") -> call.ok(buildJsonObject { put("capabilities", JsonObject(emptyMap())) })
            p == listOf("media", "config") -> call.ok(buildJsonObject { put("m.upload.size", 10_000_000) })
            p.firstOrNull() == "pushrules" -> call.ok(buildJsonObject { put("global", JsonObject(emptyMap())) })
            p.size == 2 && p[0] == "profile" -> displayName(p[1])?.let { name -> call.ok(buildJsonObject { put("displayname", name) }) }
                ?: call.error(HttpStatusCode.NotFound, "M_NOT_FOUND")
            p.size == 3 && p[0] == "user" && p[2] == "filter" && method == "POST" -> {
                val id = (filters.size + 1).toString()
                filters[id] = body
                call.ok(buildJsonObject { put("filter_id", id) })
            }
            p.size == 4 && p[0] == "user" && p[2] == "account_data" -> {
                val data = accountData.getOrPut(me) { ConcurrentHashMap() }
                if (method == "PUT") {
                    synchronized(lock) { data[p[3]] = ++position to body; positionFlow.value = position }
                    call.ok(JsonObject(emptyMap()))
                } else {
                    data[p[3]]?.let { call.ok(it.second) } ?: call.error(HttpStatusCode.NotFound, "M_NOT_FOUND")
                }
            }
            // The filter query parameter is not read and stored filters are never applied, unlike
            // a homeserver's sync, which shapes its response by the filter named.
            p == listOf("sync") -> call.ok(sync(account, call.request.queryParameters["since"]?.toLongOrNull(), call.request.queryParameters["timeout"]?.toLongOrNull() ?: 0))
            p == listOf("keys", "upload") -> {
                body["device_keys"]?.let {
                    deviceKeys.getOrPut(me) { ConcurrentHashMap() }[account.deviceId] = it.jsonObject
                    synchronized(lock) { keysChanged[me] = ++position; positionFlow.value = position }
                }
                val otks = oneTimeKeys.getOrPut(me + "|" + account.deviceId) { ConcurrentHashMap() }
                body["one_time_keys"]?.jsonObject?.forEach { (k, v) -> otks[k] = v.jsonObject }
                call.ok(buildJsonObject { put("one_time_key_counts", oneTimeKeyCounts(account)) })
            }
            p == listOf("keys", "query") -> call.ok(buildJsonObject {
                put("device_keys", buildJsonObject {
                    // Each queried user gets the keys of all their devices even when the query
                    // lists particular device ids; a homeserver returns only the listed devices
                    // and gives all of them only for an empty list.
                    body["device_keys"]?.jsonObject?.keys?.forEach { user -> put(user, JsonObject(deviceKeys[user].orEmpty())) }
                })
                put("failures", JsonObject(emptyMap()))
            })
            p == listOf("keys", "claim") -> call.ok(buildJsonObject {
                put("one_time_keys", buildJsonObject {
                    body["one_time_keys"]?.jsonObject?.forEach { (user, devices) ->
                        put(user, buildJsonObject {
                            devices.jsonObject.keys.forEach { device ->
                                val otks = oneTimeKeys[user + "|" + device]
                                val key = otks?.keys?.firstOrNull()
                                // The device's first stored one-time key is handed out whatever
                                // algorithm the claim names, whereas a homeserver claims a key of
                                // the requested algorithm.
                                if (key != null) put(device, buildJsonObject { put(key, otks.remove(key)!!) })
                            }
                        })
                    }
                })
                put("failures", JsonObject(emptyMap()))
            })
            p.size == 3 && p[0] == "sendToDevice" -> {
                body["messages"]?.jsonObject?.forEach { (user, devices) ->
                    devices.jsonObject.forEach { (device, content) ->
                        val targets = if (device == "*") deviceKeys[user]?.keys.orEmpty() else setOf(device)
                        // A repeated transaction id delivers the messages again, unlike a
                        // homeserver, which treats a repeated txnId as the same request; "*" here
                        // reaches only devices that have uploaded device keys, not every device of
                        // the user.
                        targets.forEach { toDevice.getOrPut("$user|$it") { CopyOnWriteArrayList() } += buildJsonObject { put("type", p[1]); put("sender", me); put("content", content) } }
                    }
                }
                synchronized(lock) { positionFlow.value = ++position }
                call.ok(JsonObject(emptyMap()))
            }
            p == listOf("createRoom") -> {
                val invite = body["invite"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
                val id = createRoom(me, body["name"]?.jsonPrimitive?.content, invite, body["is_direct"]?.jsonPrimitive?.content == "true")
                // The initial state the client asks for (room encryption, among others), by its creator.
                body["initial_state"]?.jsonArray?.forEach { e ->
                    val event = e.jsonObject
                    synchronized(lock) { append(rooms.getValue(id), me, event.str("type")!!, event.str("state_key") ?: "", event.content()) }
                }
                call.ok(buildJsonObject { put("room_id", id) })
            }
            (p.size == 2 && p[0] == "join") || (p.size == 3 && p[0] == "rooms" && p[2] == "join") -> {
                val roomId = if (p[0] == "join") p[1] else p[1]
                val room = rooms[roomId] ?: return call.error(HttpStatusCode.NotFound, "M_NOT_FOUND")
                val joined = synchronized(lock) {
                    // Only a room id is accepted and joining needs an invite even when the join
                    // rule is public; a homeserver also resolves aliases and lets anyone join a
                    // public room.
                    when (room.membership(me)) {
                        "join" -> true
                        "invite" -> true.also { append(room, me, "m.room.member", me, member(me, "join")) }
                        else -> false
                    }
                }
                if (!joined) return call.error(HttpStatusCode.Forbidden, "M_FORBIDDEN")
                call.ok(buildJsonObject { put("room_id", roomId) })
            }
            p.size >= 3 && p[0] == "rooms" -> room(call, account, rooms[p[1]] ?: return call.error(HttpStatusCode.NotFound, "M_NOT_FOUND"), p.drop(2), body)
            else -> call.error(HttpStatusCode.NotFound, "M_UNRECOGNIZED")
        }
    }

    private suspend fun room(call: ApplicationCall, account: Account, room: Room, p: List<String>, body: JsonObject) {
        val me = account.userId
        val method = call.request.httpMethod.value
        val membership = synchronized(lock) { room.membership(me) }
        when {
            p == listOf("leave") -> {
                synchronized(lock) { if (membership == "join" || membership == "invite") append(room, me, "m.room.member", me, member(me, "leave")) }
                call.ok(JsonObject(emptyMap()))
            }
            membership != "join" -> call.error(HttpStatusCode.Forbidden, "M_FORBIDDEN")
            p == listOf("invite") -> {
                val user = body["user_id"]?.jsonPrimitive?.content ?: return call.error(HttpStatusCode.BadRequest, "M_BAD_JSON")
                // No power-level or membership check is made, so a member who has joined can be
                // invited again and drop back to invite; a homeserver refuses to invite a user
                // already in the room.
                synchronized(lock) { append(room, me, "m.room.member", user, member(user, "invite")) }
                call.ok(JsonObject(emptyMap()))
            }
            p.size == 3 && p[0] == "send" && method == "PUT" -> {
                val key = "$me|${account.deviceId}|${p[2]}"
                holdSends.first { !it }
                val id = synchronized(lock) {
                    sentTxns[key] ?: append(room, me, p[1], null, body).also { sentTxns[key] = it }
                }
                call.ok(buildJsonObject { put("event_id", id) })
            }
            p.size >= 2 && p[0] == "state" && method == "PUT" -> {
                // State events are set without checking power levels, which a homeserver enforces.
                val id = synchronized(lock) { append(room, me, p[1], p.getOrElse(2) { "" }, body) }
                call.ok(buildJsonObject { put("event_id", id) })
            }
            p.size >= 2 && p[0] == "state" -> synchronized(lock) { room.state[p[1] to p.getOrElse(2) { "" }] }
                ?.let { call.ok(it.content()) } ?: call.error(HttpStatusCode.NotFound, "M_NOT_FOUND")
            p == listOf("state") -> call.ok(JsonArray(synchronized(lock) { room.state.values.toList() }))
            p == listOf("members") -> call.ok(buildJsonObject {
                put("chunk", JsonArray(synchronized(lock) { room.state.filterKeys { it.first == "m.room.member" }.values.toList() }))
            })
            p == listOf("joined_members") -> call.ok(buildJsonObject {
                // Each joined member maps to an empty object, where a homeserver gives
                // display_name and avatar_url.
                put("joined", buildJsonObject { synchronized(lock) { room.members("join") }.forEach { put(it.str("state_key")!!, JsonObject(emptyMap())) } })
            })
            p == listOf("messages") -> {
                // Backwards from "from" (a position), at most "limit" events.
                val from = call.request.queryParameters["from"]?.toLongOrNull() ?: Long.MAX_VALUE
                val limit = call.request.queryParameters["limit"]?.toIntOrNull() ?: 10
                // The dir query parameter is not read, so pages always run backwards, while the
                // Matrix API requires dir and pages forwards for "f".
                val chunk = synchronized(lock) { room.events.filter { it.first < from }.takeLast(limit).reversed() }
                call.ok(buildJsonObject {
                    put("start", from.toString())
                    chunk.lastOrNull()?.let { if (it.first > 1 && chunk.size == limit) put("end", it.first.toString()) }
                    put("chunk", JsonArray(chunk.map { it.second }))
                })
            }
            // Read receipts are kept (the latest per user) and relayed; typing notices are accepted and not kept.
            p.size == 3 && p[0] == "receipt" -> call.ok(JsonObject(emptyMap()).also { receipt(room, me, p[2]) })
            p == listOf("read_markers") -> call.ok(JsonObject(emptyMap()).also {
                (body["m.read"] ?: body["m.read.private"])?.jsonPrimitive?.content?.let { receipt(room, me, it) }
            })
            p.firstOrNull() == "typing" -> call.ok(JsonObject(emptyMap()))
            else -> call.error(HttpStatusCode.NotFound, "M_UNRECOGNIZED")
        }
    }

    /**
     * Every receipt, m.read.private included and whatever receipt type the path names, is kept and
     * relayed to all members as m.read; a homeserver shows private receipts to their sender alone.
     */
    private fun receipt(room: Room, userId: String, eventId: String) = synchronized(lock) {
        room.receipts[userId] = Triple(++position, eventId, System.currentTimeMillis())
        positionFlow.value = position
    }

    /** Events from others after the last one [userId] has read in [room]. */
    private fun unread(room: Room, userId: String): Int {
        val read = room.receipts[userId]?.second?.let { id -> room.events.firstOrNull { it.second.str("event_id") == id }?.first } ?: 0
        // The count covers every non-state event from others after the receipt, not only those
        // push rules would notify about, as a homeserver's notification_count does.
        return room.events.count { it.first > read && it.second.str("sender") != userId && it.second.str("state_key") == null }
    }

    private fun oneTimeKeyCounts(account: Account) = buildJsonObject {
        val otks = oneTimeKeys[account.userId + "|" + account.deviceId].orEmpty()
        otks.keys.groupBy { it.substringBefore(':') }.forEach { (algorithm, keys) -> put(algorithm, keys.size) }
    }

    /** What [account] has not seen since [since]; waits up to [timeoutMs] for something new. */
    private suspend fun sync(account: Account, since: Long?, timeoutMs: Long): JsonObject {
        val from = since ?: 0
        if (since != null && timeoutMs > 0) {
            withTimeoutOrNull(timeoutMs) { positionFlow.first { it > from && hasNews(account, from) } }
        }
        val me = account.userId
        val mailbox = toDevice["$me|${account.deviceId}"]
        val deliver = mailbox?.toList().orEmpty()
        // Messages leave the mailbox as soon as a sync returns them; a homeserver keeps them until
        // a later sync acknowledges them by passing this response's next_batch as since.
        mailbox?.removeAll(deliver.toSet())
        return synchronized(lock) {
            val join = buildJsonObject {
                rooms.values.filter { it.membership(me) == "join" && (it.events.any { e -> e.first > from } || it.receipts.values.any { r -> r.first > from }) }.forEach { room ->
                    val joinedAt = room.events.last { it.second.str("type") == "m.room.member" && it.second.str("state_key") == me && it.second.content().str("membership") == "join" }.first
                    // A room joined since [from] comes with its whole history, so its state is known.
                    val events = room.events.filter { it.first > from || joinedAt > from }.map { it.second }
                    put(room.id, buildJsonObject {
                        // The timeline is never limited and the state section is always empty; a
                        // homeserver may cut the timeline short and then sends the room's state
                        // separately.
                        put("timeline", buildJsonObject { put("events", JsonArray(events)); put("limited", false) })
                        put("state", buildJsonObject { put("events", JsonArray(emptyList())) })
                        val receipts = room.receipts.filterValues { it.first > from || joinedAt > from }
                        put("ephemeral", buildJsonObject {
                            put("events", JsonArray(listOfNotNull(receipts.takeIf { it.isNotEmpty() }?.let {
                                buildJsonObject {
                                    put("type", "m.receipt")
                                    put("content", buildJsonObject {
                                        receipts.entries.groupBy { it.value.second }.forEach { (eventId, readers) ->
                                            put(eventId, buildJsonObject {
                                                put("m.read", buildJsonObject { readers.forEach { (user, r) -> put(user, buildJsonObject { put("ts", r.third) }) } })
                                            })
                                        }
                                    })
                                }
                            })))
                        })
                        put("unread_notifications", buildJsonObject { put("notification_count", unread(room, me)) })
                        put("summary", buildJsonObject {
                            put("m.joined_member_count", room.members("join").size)
                            put("m.invited_member_count", room.members("invite").size)
                            put("m.heroes", JsonArray(room.members("join").plus(room.members("invite")).mapNotNull { it.str("state_key") }.filter { it != me }.take(5).map { JsonPrimitive(it) }))
                        })
                    })
                }
            }
            val invite = buildJsonObject {
                rooms.values.filter { it.membership(me) == "invite" && it.state["m.room.member" to me]!!.let { e -> positionOf(it, e) > from } }.forEach { room ->
                    val stripped = room.state.filter { (key, _) -> key.first != "m.room.member" || key.second == me || key.second == room.state[key]!!.str("sender") }
                        .values.map { e -> buildJsonObject { put("type", e.str("type")); put("state_key", e.str("state_key")); put("sender", e.str("sender")); put("content", e.content()) } }
                    put(room.id, buildJsonObject { put("invite_state", buildJsonObject { put("events", JsonArray(stripped)) }) })
                }
            }
            val leave = buildJsonObject {
                rooms.values.filter { it.membership(me) == "leave" && it.state["m.room.member" to me]!!.let { e -> positionOf(it, e) > from } }.forEach { room ->
                    put(room.id, buildJsonObject { put("timeline", buildJsonObject { put("events", JsonArray(listOf(room.state["m.room.member" to me]!!))) }) })
                }
            }
            buildJsonObject {
                put("next_batch", position.toString())
                put("rooms", buildJsonObject { put("join", join); put("invite", invite); put("leave", leave) })
                put("to_device", buildJsonObject { put("events", JsonArray(deliver)) })
                put("account_data", buildJsonObject {
                    put("events", JsonArray(accountData[me].orEmpty().filterValues { it.first > from }.map { (type, data) -> buildJsonObject { put("type", type); put("content", data.second) } }))
                })
                // Users sharing a joined room with [me] whose device keys changed since [from].
                val sharing = rooms.values.filter { it.membership(me) == "join" }.flatMap { it.members("join") }.mapNotNull { it.str("state_key") }.toSet()
                put("device_lists", buildJsonObject {
                    put("changed", JsonArray(keysChanged.filter { (user, at) -> since != null && at > from && user in sharing }.keys.map { JsonPrimitive(it) }))
                })
                put("device_one_time_keys_count", oneTimeKeyCounts(account))
            }
        }
    }

    private fun positionOf(room: Room, event: JsonObject): Long = room.events.first { it.second === event }.first

    private fun hasNews(account: Account, from: Long): Boolean = synchronized(lock) {
        !toDevice["${account.userId}|${account.deviceId}"].isNullOrEmpty() ||
            accountData[account.userId].orEmpty().values.any { it.first > from } ||
            keysChanged.values.any { it > from } ||
            rooms.values.any { room -> room.membership(account.userId) != null && (room.events.any { it.first > from } || room.receipts.values.any { it.first > from }) }
    }

    private suspend fun ApplicationCall.ok(json: JsonElement) = respondText(json.toString(), ContentType.Application.Json, HttpStatusCode.OK)

    private suspend fun ApplicationCall.error(status: HttpStatusCode, code: String) =
        also { if (code == "M_UNRECOGNIZED") unrecognized += "${request.httpMethod.value} ${request.path()}" }.respondText(buildJsonObject { put("errcode", code); put("error", code) }.toString(), ContentType.Application.Json, status)
}

private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.content
private fun JsonObject.content(): JsonObject = this["content"]?.jsonObject ?: JsonObject(emptyMap())
