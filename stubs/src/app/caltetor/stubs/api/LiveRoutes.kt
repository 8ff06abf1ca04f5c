/*
 * Stand-in for the live side of the Caltetor API (part of the API stand-in, test class path only):
 * the socket channels of the live views (coach messages on `session:<athlete>`, race control on
 * `erg_race:<id>`), the erg and water replays built from the live frames a test fed into the hub, the
 * water display links and the erg races list. It keeps what it is sent per coach and answers from that;
 * test code seeds races with their entered lanes, the metres the lanes' ergs report, and roster athletes
 * into the main roster ([MainData]). A race's channel gives a join the race's state (step and lanes) and
 * its frame (each lane's place by metres rowed), and sends both again after each change.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveRecorderList
import app.caltetor.proto.v1.LiveReplay
import app.caltetor.proto.v1.LiveReplayMessage
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.erg.LaneState
import app.caltetor.proto.v1.erg.RaceControl
import app.caltetor.proto.v1.erg.RaceControlResult
import app.caltetor.proto.v1.erg.RaceFrame
import app.caltetor.proto.v1.erg.RaceList
import app.caltetor.proto.v1.erg.RaceState
import app.caltetor.proto.v1.erg.RaceSummary
import app.caltetor.proto.v1.water.WaterDisplayLink
import app.caltetor.proto.v1.water.WaterDisplayLinks
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.header
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

/** What the live endpoints and channels keep. */
class LiveData(private val api: CaltetorApiStandIn) {
    class Race(val coachId: String, val id: String, val name: String, val code: String, var step: String, var lanes: List<LaneState>) {
        /** Metres rowed by lane, as the lanes' ergs report them. */
        val metres = ConcurrentHashMap<Int, Double>()

        /** What the race's channel sends: its state, and each lane's place (dropped lanes none) and metres. */
        fun pushes(): List<Pair<String, ByteArray>> {
            val placed = metres.keys.filter { lane -> lanes.none { it.lane == lane && it.status == "dropped" } }.sortedByDescending { metres[it] }
            val frame = RaceFrame(metres.map { (lane, m) -> RaceFrame.Lane(lane, placed.indexOf(lane) + 1, m) })
            return listOf("state" to RaceState(step = step, lanes = lanes).encode(), "frame" to frame.encode())
        }
    }
    class Message(val athleteId: String, val coachId: String, val message: LiveCoachMessage, val atMs: Long)
    /** How long a replay is kept, and how long an extension adds. */
    class Keep(var untilMs: Long, var extendedBy: String = "")

    val races = ConcurrentHashMap<String, Race>()
    /** Coach messages pushed on athletes' session channels, with the server id they got. */
    val messages = CopyOnWriteArrayList<Message>()
    /** Display links by coach user id. */
    val displayLinks = ConcurrentHashMap<String, CopyOnWriteArrayList<WaterDisplayLink>>()
    /** Replay keeps by "<coach> erg <assignment>" or "<coach> water". */
    val keeps = ConcurrentHashMap<String, Keep>()

    init {
        api.socket.handle("session:") { user, topic, event, data ->
            if (event != "coach_message") return@handle "error" to ByteArray(0)
            val sent = LiveCoachMessage.ADAPTER.decode(data).copy(id = UUID.randomUUID().toString())
            messages += Message(topic.removePrefix("session:"), user.id, sent, System.currentTimeMillis())
            // The athlete's devices and the coach's other screens get the message with its id.
            api.socket.feed(topic, "coach_message", sent.encode())
            "ok" to ByteArray(0)
        }
        api.socket.onJoin("erg_race:") { user, topic -> races[topic.removePrefix("erg_race:")]?.takeIf { it.coachId == user.id }?.pushes().orEmpty() }
        api.socket.handle("erg_race:") { user, topic, event, data ->
            val race = races[topic.removePrefix("erg_race:")]?.takeIf { it.coachId == user.id }
            if (event != "control" || race == null) return@handle "error" to ByteArray(0)
            val control = RaceControl.ADAPTER.decode(data)
            val next = NEXT_STEP[control.action]
            val error = when {
                next == null -> "not_allowed"
                control.action in setOf("kick", "false_start") && control.lanes.isEmpty() -> "no_lanes"
                else -> null
            }
            if (error == null) {
                race.step = next!!
                LANE_STATUS[control.action]?.let { s -> race.lanes = race.lanes.map { if (it.lane in control.lanes) it.copy(status = s) else it } }
                if (control.action == "restart") race.metres.clear()
                race.pushes().forEach { (e, d) -> api.socket.broadcast(topic, e, d) }
            }
            "ok" to RaceControlResult(ok = error == null, error_code = error.orEmpty()).encode()
        }
    }

    // --- test code only ---

    fun addAthlete(coachId: String, athlete: RosterAthlete) {
        api.main.addAthlete(coachId, athlete)
    }

    fun addRace(coachId: String, name: String, code: String, step: String, lanes: List<LaneState>): Race =
        Race(coachId, UUID.randomUUID().toString(), name, code, step, lanes).also { races[it.id] = it }

    /** [lane]'s erg reports [m] metres rowed; the first report of a ready race starts it. */
    fun row(race: Race, lane: Int, m: Double) = runBlocking {
        race.metres[lane] = m
        if (race.step == "ready") race.step = "racing"
        race.pushes().forEach { (e, d) -> api.socket.broadcast("erg_race:${race.id}", e, d) }
    }

    /** The replay of the coach's recorders that [pick] chooses, from the frames fed on their channels. */
    internal fun replay(coach: CaltetorApiStandIn.User, key: String, pick: (app.caltetor.proto.v1.LiveRecorder) -> Boolean): LiveReplay {
        val recorders = api.socket.fed.lastOrNull { it.topic == "session:coach:${coach.id}" && it.event == "recorders" }
            ?.let { LiveRecorderList.ADAPTER.decode(it.data).recorders.filter(pick) }.orEmpty()
        val athletes = recorders.map { r ->
            val frames = api.socket.fed.filter { it.topic == "session:${r.athlete_id}" && it.event == "sensor_frame" }
                .map { LiveReplay.Sample(received_ms = it.atMs, frame = LiveSensorFrame.ADAPTER.decode(it.data)) }
            LiveReplay.Athlete(athlete_id = r.athlete_id, name = r.athlete_name, device = r.device, frames = frames)
        }.filter { it.frames.isNotEmpty() }
        val ids = athletes.map { it.athlete_id }.toSet()
        val said = messages.filter { it.athleteId in ids && it.coachId == coach.id }.map {
            LiveReplayMessage(athlete_id = it.athleteId, sent_ms = it.atMs, coach_name = coach.name(), body = it.message.body)
        }
        val first = athletes.flatMap { it.frames }.minOfOrNull { it.received_ms }
        val keep = first?.let { keeps.getOrPut(key) { Keep(it + KEEP_MS) } }
        return LiveReplay(
            available = keep != null,
            until_ms = keep?.untilMs ?: 0L,
            extended_by = keep?.extendedBy.orEmpty(),
            athletes = athletes,
            messages = said,
        )
    }

    internal fun extend(coach: CaltetorApiStandIn.User, key: String) {
        keeps[key]?.let { it.untilMs += KEEP_MS; it.extendedBy = coach.name() }
    }

    companion object {
        const val KEEP_MS = 2 * 60 * 60 * 1000L
        const val LINK_MS = 24 * 60 * 60 * 1000L

        /** The step each race-control action leads to; kick keeps the step and drops the lanes. */
        val NEXT_STEP = mapOf(
            "close_entries" to "entries_closed", "open_entries" to "entries_open", "warm_up" to "warm_up",
            "ready" to "ready", "false_start" to "false_start", "kick" to "false_start", "stop" to "stopped",
            "restart" to "entries_open",
        )

        /** The status the lanes a kick or a false start names get. */
        val LANE_STATUS = mapOf("kick" to "dropped", "false_start" to "false_start")
    }
}

private fun CaltetorApiStandIn.User.name() = listOfNotNull(firstName, lastName).joinToString(" ")

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.liveData(api: CaltetorApiStandIn) {
    val data = api.live

    get("/api/v1/coach/erg/replay/{id}") {
        signedIn(api) { user ->
            val id = call.parameters["id"].orEmpty()
            call.respondBytes(data.replay(user, "${user.id} erg $id") { it.assignment_id == id }.encode(), protobuf)
        }
    }
    post("/api/v1/coach/erg/replay/{id}/extend") {
        signedIn(api) { user ->
            val id = call.parameters["id"].orEmpty()
            data.replay(user, "${user.id} erg $id") { it.assignment_id == id }
            data.extend(user, "${user.id} erg $id")
            call.respondBytes(data.replay(user, "${user.id} erg $id") { it.assignment_id == id }.encode(), protobuf)
        }
    }
    get("/api/v1/coach/water/replay") {
        signedIn(api) { user -> call.respondBytes(data.replay(user, "${user.id} water") { it.kind == "water" }.encode(), protobuf) }
    }
    post("/api/v1/coach/water/replay/extend") {
        signedIn(api) { user ->
            data.replay(user, "${user.id} water") { it.kind == "water" }
            data.extend(user, "${user.id} water")
            call.respondBytes(data.replay(user, "${user.id} water") { it.kind == "water" }.encode(), protobuf)
        }
    }
    get("/api/v1/coach/water/display-links") {
        signedIn(api) { user -> call.respondBytes(WaterDisplayLinks(links = data.displayLinks[user.id].orEmpty()).encode(), protobuf) }
    }
    post("/api/v1/coach/water/display-links") {
        signedIn(api) { user ->
            val now = System.currentTimeMillis()
            val link = WaterDisplayLink(UUID.randomUUID().toString(), "${api.baseUrl}/water/${UUID.randomUUID()}", now, now + LiveData.LINK_MS)
            val links = data.displayLinks.getOrPut(user.id) { CopyOnWriteArrayList() }.apply { add(link) }
            // Only the answer to a create carries the url; the list keeps links without it.
            links[links.indexOf(link)] = link.copy(url = "")
            call.respondBytes(WaterDisplayLinks(links = links, created = link).encode(), protobuf)
        }
    }
    delete("/api/v1/coach/water/display-links/{id}") {
        signedIn(api) { user ->
            val links = data.displayLinks[user.id]
            if (links == null || !links.removeIf { it.id == call.parameters["id"] }) return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(WaterDisplayLinks(links = links).encode(), protobuf)
        }
    }
    get("/api/v1/erg/races") {
        signedIn(api) { user ->
            val races = data.races.values.filter { it.coachId == user.id }
                .map { RaceSummary(id = it.id, name = it.name, step = it.step, code = it.code, entries = it.lanes.size) }
            call.respondBytes(RaceList(races = races).encode(), protobuf)
        }
    }
}

