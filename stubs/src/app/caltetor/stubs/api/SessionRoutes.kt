/*
 * Stand-in for the coach's team sessions, live timing, seat races and sharing (part of the Caltetor API
 * stand-in, test class path only). It keeps what the app sends per coach (sessions created, attendance
 * marks, workout statuses, change-request decisions, timing syncs and their links, seat-race syncs and
 * their grants) and answers from that; test code seeds clubs, groups (the coach's roster), crews and what
 * athletes did (answers, workouts, change requests), as it seeds users.
 * A synced seat race gets its score from its pieces ([seatRaceScore]): per piece and pair of boats the
 * margin of their times, converted to 2000 m; per change of boats between two pieces in a row the change
 * in margin as the lead of the rower who left the boat that was ahead over the one who came in, with the
 * piece it was swapped back in and whether that disagrees; a verdict "clear" from 2 s, "close" from 0.5 s,
 * "none" below; and the flags "missing_time" (a boat without a time) and "rate_gap" (rates 2 spm apart).
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.AssignmentStatusRequest
import app.caltetor.proto.v1.AttendanceCounts
import app.caltetor.proto.v1.CoachSession
import app.caltetor.proto.v1.CoachSessionList
import app.caltetor.proto.v1.CoachSessionOptions
import app.caltetor.proto.v1.CreateSessionRequest
import app.caltetor.proto.v1.MarkAttendanceRequest
import app.caltetor.proto.v1.MarkedCount
import app.caltetor.proto.v1.SessionAttendee
import app.caltetor.proto.v1.SessionRef
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.coach.GroupRef
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.seat_race.Piece
import app.caltetor.proto.v1.seat_race.PieceFlags
import app.caltetor.proto.v1.seat_race.PieceMargin
import app.caltetor.proto.v1.seat_race.SeatRace
import app.caltetor.proto.v1.seat_race.SeatRaceAthlete
import app.caltetor.proto.v1.seat_race.SeatRaceList
import app.caltetor.proto.v1.seat_race.SeatRaceScore
import app.caltetor.proto.v1.seat_race.SeatRaceSync
import app.caltetor.proto.v1.seat_race.SwapScore
import app.caltetor.proto.v1.sharing.ShareGrant
import app.caltetor.proto.v1.sharing.ShareGrantList
import app.caltetor.proto.v1.sharing.ShareGrantRequest
import app.caltetor.proto.v1.sharing.ShareRecipient
import app.caltetor.proto.v1.sharing.ShareRecipientList
import app.caltetor.proto.v1.sharing.SharedItem
import app.caltetor.proto.v1.sharing.SharedItemList
import app.caltetor.proto.v1.timing.ShareTimingRequest
import app.caltetor.proto.v1.timing.SyncTimingRequest
import app.caltetor.proto.v1.timing.TimingAthlete
import app.caltetor.proto.v1.timing.TimingCapture
import app.caltetor.proto.v1.timing.TimingCrew
import app.caltetor.proto.v1.timing.TimingSession
import app.caltetor.proto.v1.timing.TimingSessionList
import app.caltetor.proto.v1.timing.TimingShare
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.header
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/** What the session, timing, seat-race and sharing endpoints keep. */
class SessionData(private val api: CaltetorApiStandIn) {
    class Club(val id: String, val name: String, val canCreate: Boolean = true)
    class Group(val id: String, val name: String, val clubId: String, val memberIds: List<String>)

    /** A record and the coach it belongs to. */
    class Owned<T>(val owner: String, @Volatile var value: T)

    /** Clubs and groups per coach user id. */
    val clubs = ConcurrentHashMap<String, CopyOnWriteArrayList<Club>>()
    val groups = ConcurrentHashMap<String, CopyOnWriteArrayList<Group>>()

    /** Team sessions, timing sessions and seat races by their id. */
    val sessions = ConcurrentHashMap<String, Owned<CoachSession>>()
    val timing = ConcurrentHashMap<String, Owned<TimingSession>>()
    val seatRaces = ConcurrentHashMap<String, Owned<SeatRace>>()

    /** Seat-race grants: seat race id → recipient user id → granted at. */
    val grants = ConcurrentHashMap<String, MutableMap<String, String>>()

    // --- test code only ---

    fun addClub(coachId: String, club: Club) {
        clubs.getOrPut(coachId) { CopyOnWriteArrayList() } += club
    }

    /** A group of the coach's; its members join the coach's roster ([MainData]) with the group. */
    fun addGroup(coachId: String, group: Group) {
        groups.getOrPut(coachId) { CopyOnWriteArrayList() } += group
        val roster = api.main.rosters.getOrPut(coachId) { CopyOnWriteArrayList() }
        for (u in group.memberIds.mapNotNull { api.users[it] }) {
            val i = roster.indexOfFirst { it.athlete_id == u.id }
            val ref = GroupRef(group.id, group.name)
            if (i < 0) roster += RosterAthlete(athlete_id = u.id, first_name = u.firstName.orEmpty(), last_name = u.lastName.orEmpty(), groups = listOf(ref))
            else roster[i] = roster[i].copy(groups = roster[i].groups + ref)
        }
    }

    /** A rigged crew of the coach's, kept with the team's crews ([TeamData]). */
    fun addCrew(coachId: String, crew: Crew) {
        api.team.team(coachId).crews += crew
    }

    /** A session as the server holds it once athletes have answered, trained or asked for a change. */
    fun addSession(coachId: String, session: CoachSession) {
        sessions[session.id] = Owned(coachId, session)
    }

    /** A timing session made elsewhere (another phone, the web). */
    fun addTimingSession(coachId: String, session: TimingSession) {
        timing[session.id] = Owned(coachId, session)
    }
}

private val kept = Collections.synchronizedMap(WeakHashMap<CaltetorApiStandIn, SessionData>())

/** The stand-in's [SessionData]. */
val CaltetorApiStandIn.sessions: SessionData get() = kept.getOrPut(this) { SessionData(this) }

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.sessionRoutes(api: CaltetorApiStandIn) {
    val data = api.sessions

    // --- team sessions ---

    get("/api/v1/coach/sessions/options") {
        coach(api) { me ->
            call.respondBytes(CoachSessionOptions(
                clubs = data.clubs[me].orEmpty().map { CoachSessionOptions.Club(it.id, it.name, it.canCreate) },
                groups = data.groups[me].orEmpty().map { CoachSessionOptions.Group(it.id, it.name, it.clubId) },
            ).encode(), protobuf)
        }
    }
    get("/api/v1/coach/sessions") {
        coach(api) { me ->
            val q = call.request.queryParameters
            val days = q["days"]?.toLongOrNull() ?: 21
            val types = q["session_type"]?.split(',')?.toSet()
            val today = LocalDate.now()
            val list = data.visibleSessions(me).filter { (owner, s) ->
                runCatching { ChronoUnit.DAYS.between(today, LocalDate.parse(s.date)) }.getOrNull()?.let { it in -days..days } == true &&
                    q["organization_id"].let { it == null || it == s.organization_id } &&
                    q["group_id"].let { it == null || it == s.group?.id } &&
                    (types == null || s.session_type in types) &&
                    (q["mine"] != "true" || owner == me) &&
                    (q["include_cancelled"] != "false" || s.status != "cancelled")
            }.map { it.second.answered() }.sortedWith(compareBy({ it.date }, { it.start_time }))
            call.respondBytes(CoachSessionList(sessions = list).encode(), protobuf)
        }
    }
    post("/api/v1/coach/sessions") {
        coach(api) { me ->
            val req = CreateSessionRequest.ADAPTER.decode(call.receive<ByteArray>())
            val club = data.clubs[me].orEmpty().firstOrNull { it.id == req.organization_id && it.canCreate }
                ?: return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("organization_id"))
            if (req.title.isBlank() && req.location.isBlank()) return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("location"))
            val group = data.groups[me].orEmpty().firstOrNull { it.id == req.group_id && it.clubId == club.id }
            val attendees = group?.memberIds.orEmpty().mapNotNull { api.users[it] }.map { user ->
                SessionAttendee(
                    user_id = user.id, first_name = user.firstName.orEmpty(), last_name = user.lastName.orEmpty(),
                    display_name = listOfNotNull(user.firstName, user.lastName).joinToString(" "),
                )
            }
            val session = CoachSession(
                id = UUID.randomUUID().toString(), title = req.title, description = req.description,
                session_type = req.session_type, date = req.date, start_time = req.start_time, end_time = req.end_time,
                location = req.location, status = "scheduled", group = group?.let { SessionRef(it.id, it.name) },
                released = true, attendees = attendees, attendance_limit = req.attendance_limit, organization_id = club.id,
            )
            data.sessions[session.id] = SessionData.Owned(me, session)
            call.respondBytes(session.answered().encode(), protobuf, HttpStatusCode.Created)
        }
    }
    get("/api/v1/coach/sessions/{id}") {
        session(api) { held -> call.respondBytes(held.value.answered().encode(), protobuf) }
    }
    post("/api/v1/coach/sessions/{id}/attendance") {
        session(api) { held ->
            val req = MarkAttendanceRequest.ADAPTER.decode(call.receive<ByteArray>())
            if (req.status !in setOf("attended", "late", "excused", "absent")) {
                return@session call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("status"))
            }
            if (held.value.attendees.none { it.user_id == req.user_id }) return@session call.respondError(HttpStatusCode.NotFound, "not_found")
            held.mark { if (it.user_id == req.user_id) req.status else null }
            call.respond(HttpStatusCode.NoContent)
        }
    }
    // Recorded: unmarked attendees who recorded a training (evidence or a linked activity); remaining: every unmarked one.
    post("/api/v1/coach/sessions/{id}/mark-recorded") {
        session(api) { held ->
            val marked = held.mark { a -> "attended".takeIf { a.status.isEmpty() && (a.evidence != null || a.workouts.any { it.linked_activity }) } }
            call.respondBytes(MarkedCount(marked).encode(), protobuf)
        }
    }
    post("/api/v1/coach/sessions/{id}/mark-remaining") {
        session(api) { held ->
            call.respondBytes(MarkedCount(held.mark { a -> "attended".takeIf { a.status.isEmpty() } }).encode(), protobuf)
        }
    }
    post("/api/v1/coach/assigned-workouts/{id}/status") {
        coach(api) { me ->
            val status = AssignmentStatusRequest.ADAPTER.decode(call.receive<ByteArray>()).status
            if (status !in setOf("pending", "done", "missed", "sick", "injured")) {
                return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("status"))
            }
            val id = call.parameters["id"]
            val held = data.visibleSessions(me).map { it.second.id }.mapNotNull { data.sessions[it] }
                .firstOrNull { s -> s.value.attendees.any { a -> a.workouts.any { it.id == id && it.editable } } }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            held.value = held.value.copy(attendees = held.value.attendees.map { a ->
                a.copy(workouts = a.workouts.map { if (it.id == id) it.copy(status = status) else it })
            })
            call.respond(HttpStatusCode.NoContent)
        }
    }
    post("/api/v1/coach/change-requests/{id}/{decision}") {
        coach(api) { me ->
            val id = call.parameters["id"]
            val accept = when (call.parameters["decision"]) {
                "accept" -> true
                "decline" -> false
                else -> return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            }
            val held = data.visibleSessions(me).mapNotNull { data.sessions[it.second.id] }
                .firstOrNull { s -> s.value.attendees.any { it.change_request?.id == id } }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            held.value = held.value.copy(attendees = held.value.attendees.map { a ->
                val r = a.change_request
                if (r == null || r.id != id) a else a.copy(response = if (accept) r.requested_response else a.response, change_request = null)
            })
            call.respond(HttpStatusCode.NoContent)
        }
    }

    // --- live timing ---

    get("/api/v1/coach/timing-sessions") {
        coach(api) { me ->
            val list = data.timing.values.filter { it.owner == me }.map { it.value }.sortedByDescending { it.event_date }
            call.respondBytes(TimingSessionList(list).encode(), protobuf)
        }
    }
    get("/api/v1/coach/timing-sessions/{id}") {
        timing(api) { held -> call.respondBytes(held.value.encode(), protobuf) }
    }
    post("/api/v1/coach/timing-sessions/sync") {
        coach(api) { me ->
            val req = SyncTimingRequest.ADAPTER.decode(call.receive<ByteArray>())
            val found = data.timing[req.id] ?: data.timing.values.firstOrNull { it.owner == me && it.value.client_ref == req.client_ref }
            if (found != null && found.owner != me) return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            val old = found?.value
            if (old != null && old.closed_at.isNotEmpty()) return@coach call.respondError(HttpStatusCode.Conflict, "closed")
            val splits = req.splits.filter { it.client_ref !in req.deleted }
            val captures = splits.map { split ->
                val athletes = split.athlete_ids.map { id ->
                    val user = api.users[id]
                    TimingAthlete(id = id, athlete_id = id, athlete_name = listOfNotNull(user?.firstName, user?.lastName).joinToString(" "))
                }
                TimingCapture(
                    capture_ref = old?.captures?.firstOrNull { it.client_ref == split.client_ref }?.capture_ref ?: UUID.randomUUID().toString(),
                    client_ref = split.client_ref, elapsed_ms = split.elapsed_ms, label = split.label.orEmpty(),
                    visibility = split.visibility, crew = split.crew_ids.firstOrNull()?.let { TimingCrew(id = it) }, athletes = athletes,
                )
            }
            val session = TimingSession(
                id = old?.id ?: UUID.randomUUID().toString(), client_ref = req.client_ref, name = req.name,
                event_date = req.event_date, sport_type = req.sport_type, distance_m = req.distance_m ?: old?.distance_m,
                started_at = req.started_at.orEmpty(), finished_at = req.finished_at.orEmpty(),
                status = if (req.finished_at.isNullOrEmpty()) "running" else "finished",
                default_visibility = req.default_visibility, watch_url = old?.watch_url.orEmpty(), operate_url = old?.operate_url.orEmpty(),
                capture_count = captures.size, assigned_count = splits.count { it.athlete_ids.isNotEmpty() || it.crew_ids.isNotEmpty() },
                captures = captures,
            )
            data.timing[session.id] = SessionData.Owned(me, session)
            call.respondBytes(session.encode(), protobuf)
        }
    }
    post("/api/v1/coach/timing-sessions/{id}/share") {
        timing(api) { held ->
            val req = ShareTimingRequest.ADAPTER.decode(call.receive<ByteArray>())
            val link = "${api.baseUrl}/timing/${req.kind}/${UUID.randomUUID()}"
            val s = held.value
            held.value = when (req.kind) {
                "watch" -> s.copy(watch_url = if (req.rotate || s.watch_url.isEmpty()) link else s.watch_url)
                "operate" -> s.copy(operate_url = if (req.rotate || s.operate_url.isEmpty()) link else s.operate_url)
                else -> return@timing call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("kind"))
            }
            call.respondBytes(TimingShare(held.value.watch_url, held.value.operate_url).encode(), protobuf)
        }
    }
    delete("/api/v1/coach/timing-sessions/{id}/share") {
        timing(api) { held ->
            held.value = when (call.request.queryParameters["kind"]) {
                "watch" -> held.value.copy(watch_url = "")
                "operate" -> held.value.copy(operate_url = "")
                else -> return@timing call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("kind"))
            }
            call.respondBytes(TimingShare(held.value.watch_url, held.value.operate_url).encode(), protobuf)
        }
    }

    // --- seat races and sharing ---

    get("/api/v1/coach/seat-races") {
        coach(api) { me ->
            val rowers = data.groups[me].orEmpty().flatMap { it.memberIds }.distinct().mapNotNull { api.users[it] }
                .map { SeatRaceAthlete(it.id, api.nameOf(it)) }
            val mine = data.seatRaces.values.filter { it.owner == me }.map { it.value }
            call.respondBytes(SeatRaceList(mine, rowers).encode(), protobuf)
        }
    }
    get("/api/v1/coach/seat-races/{id}") {
        coach(api) { me ->
            val held = data.seatRaces[call.parameters["id"]]
            val race = when {
                held == null -> null
                held.owner == me -> held.value
                data.grants[held.value.id]?.containsKey(me) == true ->
                    held.value.copy(read_only = true, owner_name = api.users[held.owner]?.let(api::nameOf).orEmpty())
                else -> null
            } ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(race.encode(), protobuf)
        }
    }
    post("/api/v1/coach/seat-races/sync") {
        coach(api) { me ->
            val sync = SeatRaceSync.ADAPTER.decode(call.receive<ByteArray>())
            val found = data.seatRaces[sync.id] ?: data.seatRaces.values.firstOrNull { it.owner == me && it.value.client_ref == sync.client_ref }
            if (found != null && found.owner != me) return@coach call.respondError(HttpStatusCode.Forbidden, "read_only")
            val old = found?.value
            val boats = sync.boats.map { b -> b.copy(id = b.id.ifEmpty { old?.boats?.firstOrNull { it.client_ref == b.client_ref }?.id ?: UUID.randomUUID().toString() }) }
            val boatId = { id: String, ref: String -> id.ifEmpty { boats.firstOrNull { it.client_ref == ref }?.id.orEmpty() } }
            val pieces = sync.pieces.map { p ->
                p.copy(
                    id = p.id.ifEmpty { old?.pieces?.firstOrNull { it.client_ref == p.client_ref }?.id ?: UUID.randomUUID().toString() },
                    lineups = p.lineups.map { it.copy(boat_id = boatId(it.boat_id, it.boat_ref)) },
                    results = p.results.map { it.copy(boat_id = boatId(it.boat_id, it.boat_ref)) },
                )
            }
            val seated = (pieces.flatMap { p -> p.lineups.flatMap { l -> l.seats.map { it.athlete_id } } } + boats.map { it.cox_id })
                .filter { it.isNotEmpty() }.distinct()
            val race = SeatRace(
                id = old?.id ?: UUID.randomUUID().toString(), client_ref = sync.client_ref, name = sync.name,
                event_date = sync.event_date, boat_class = sync.boat_class, distance_m = sync.distance_m, rate_cap = sync.rate_cap,
                visibility = sync.visibility, boats = boats.map { b -> b.copy(cox_name = api.users[b.cox_id]?.let(api::nameOf).orEmpty()) },
                pieces = pieces, athletes = seated.mapNotNull { id -> (api.users[id]?.let(api::nameOf) ?: crewName(api, me, id))?.let { SeatRaceAthlete(id, it) } },
                swap_plan = sync.swap_plan, piece_count = pieces.size,
            ).let { it.copy(score = seatRaceScore(it)) }
            data.seatRaces[race.id] = SessionData.Owned(me, race)
            call.respondBytes(race.encode(), protobuf)
        }
    }
    get("/api/v1/coach/share-recipients") {
        coach(api) { me ->
            val q = call.request.queryParameters["q"].orEmpty().trim()
            val hits = api.users.values.filter { u ->
                u.id != me && u.accountType == "full" && q.isNotEmpty() &&
                    (api.nameOf(u).contains(q, ignoreCase = true) || u.email.contains(q, ignoreCase = true))
            }.map { ShareRecipient(it.id, api.nameOf(it), data.clubOf(it.id)) }
            call.respondBytes(ShareRecipientList(hits).encode(), protobuf)
        }
    }
    get("/api/v1/coach/seat-races/{id}/grants") {
        ownRace(api) { race -> call.respondBytes(data.grantList(api, race.id).encode(), protobuf) }
    }
    post("/api/v1/coach/seat-races/{id}/grants") {
        ownRace(api) { race ->
            val recipient = api.users[ShareGrantRequest.ADAPTER.decode(call.receive<ByteArray>()).recipient_id]
            if (recipient == null || recipient.accountType != "full") return@ownRace call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("recipient_id"))
            data.grants.getOrPut(race.id) { ConcurrentHashMap() }.putIfAbsent(recipient.id, Instant.now().toString())
            call.respondBytes(data.grantList(api, race.id).encode(), protobuf)
        }
    }
    delete("/api/v1/coach/seat-races/{id}/grants") {
        ownRace(api) { race ->
            data.grants[race.id]?.remove(call.request.queryParameters["recipient_id"])
            call.respondBytes(data.grantList(api, race.id).encode(), protobuf)
        }
    }
    get("/api/v1/shared") {
        coach(api) { me ->
            val items = data.seatRaces.values.mapNotNull { held ->
                val at = data.grants[held.value.id]?.get(me) ?: return@mapNotNull null
                val owner = api.users[held.owner]
                SharedItem(
                    type = "seat_race", id = held.value.id, name = held.value.name, event_date = held.value.event_date,
                    shared_by = owner?.let(api::nameOf).orEmpty(), club = data.clubOf(held.owner), shared_at = at,
                )
            }.sortedByDescending { it.shared_at }
            call.respondBytes(SharedItemList(items).encode(), protobuf)
        }
    }
}

/** The sessions the coach sees, with their owner: their own and those of their clubs. */
private fun SessionData.visibleSessions(me: String): List<Pair<String, CoachSession>> {
    val mine = clubs[me].orEmpty().map { it.id }.toSet()
    return sessions.values.filter { it.owner == me || it.value.organization_id in mine }.map { it.owner to it.value }
}

/** The session with its counts and whether it has started, as of now. */
private fun CoachSession.answered(): CoachSession {
    val start = runCatching { LocalDateTime.parse("${date}T${start_time.ifEmpty { "00:00" }}") }.getOrNull()
    val listed = attendees.filter { it.waiting_position == 0 }
    return copy(
        started = start != null && !start.isAfter(LocalDateTime.now()),
        attendance = AttendanceCounts(
            invited = listed.size,
            going = listed.count { it.response == "going" },
            declined = listed.count { it.response == "not_going" },
            no_answer = listed.count { it.response.isEmpty() },
            attended = listed.count { it.status == "attended" },
            late = listed.count { it.status == "late" },
            absent = listed.count { it.status == "absent" },
            excused = listed.count { it.status == "excused" },
            unmarked = listed.count { it.status.isEmpty() },
            waiting = attendees.size - listed.size,
        ),
    )
}

/** Marks the listed attendees by [status] (null leaves one as it is). Returns how many changed. */
private fun SessionData.Owned<CoachSession>.mark(status: (SessionAttendee) -> String?): Int {
    var marked = 0
    val now = Instant.now().toString()
    value = value.copy(attendees = value.attendees.map { a ->
        val next = status(a)?.takeIf { a.waiting_position == 0 } ?: return@map a
        marked++
        a.copy(status = next, marked_at = now)
    })
    return marked
}

private fun CaltetorApiStandIn.nameOf(user: CaltetorApiStandIn.User): String =
    listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifEmpty { user.email }

/** The name a seated athlete has in one of the coach's crews; null when no crew knows them. */
private fun crewName(api: CaltetorApiStandIn, coachId: String, athleteId: String): String? =
    api.team.team(coachId).crews.flatMap { it.members }.firstOrNull { it.athlete?.id == athleteId }?.athlete?.name

private fun SessionData.clubOf(userId: String): String = clubs[userId].orEmpty().firstOrNull()?.name.orEmpty()

private fun SessionData.grantList(api: CaltetorApiStandIn, raceId: String): ShareGrantList =
    ShareGrantList(grants[raceId].orEmpty().mapNotNull { (id, at) ->
        api.users[id]?.let { ShareGrant(recipient_id = id, name = api.nameOf(it), club = clubOf(id), granted_at = at) }
    })

/** A session the coach sees; 404 for any other. */
private suspend fun RoutingContext.session(api: CaltetorApiStandIn, block: suspend RoutingContext.(SessionData.Owned<CoachSession>) -> Unit) =
    coach(api) { me ->
        val id = call.parameters["id"]
        val held = api.sessions.sessions[id]?.takeIf { s -> api.sessions.visibleSessions(me).any { it.second.id == id } && s.value.id == id }
            ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
        block(held)
    }

/** One of the coach's timing sessions; 404 for any other. */
private suspend fun RoutingContext.timing(api: CaltetorApiStandIn, block: suspend RoutingContext.(SessionData.Owned<TimingSession>) -> Unit) =
    coach(api) { me ->
        val held = api.sessions.timing[call.parameters["id"]]?.takeIf { it.owner == me }
            ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
        block(held)
    }

/** The score of [race]'s pieces (excluded ones left out), as the header says. */
private fun seatRaceScore(race: SeatRace): SeatRaceScore {
    val pieces = race.pieces.filter { !it.excluded }.sortedBy { it.number }
    val boats = race.boats.sortedBy { it.position }.map { it.id }
    val pairs = boats.flatMapIndexed { i, a -> boats.drop(i + 1).map { a to it } }
    val verdict = { s: Double -> if (s >= 2.0) "clear" else if (s >= 0.5) "close" else "none" }
    fun time(p: Piece, boat: String) = p.results.firstOrNull { it.boat_id == boat }?.let { r -> r.finish_ms?.let { it - (r.start_ms ?: 0) } ?: r.elapsed_ms }
    // Boat a's lead over boat b in seconds, raw and per 2000 m; null without both times.
    fun margin(p: Piece, a: String, b: String): Pair<Double, Double>? {
        val raw = (time(p, b) ?: return null).minus(time(p, a) ?: return null) / 1000.0
        return raw to raw * 2000 / (p.distance_m.takeIf { it > 0 } ?: race.distance_m.takeIf { it > 0 } ?: 2000)
    }
    fun boatOf(p: Piece, athlete: String) = p.lineups.firstOrNull { l -> l.seats.any { it.athlete_id == athlete } }?.boat_id
    val margins = pieces.flatMap { p ->
        pairs.mapNotNull { (a, b) -> margin(p, a, b)?.let { (raw, adj) -> PieceMargin(p.number, a, b, raw, adj, verdict(abs(adj))) } }
    }
    val swaps = pieces.zipWithNext().flatMap { (before, p) ->
        pairs.mapNotNull { (a, b) ->
            val seated = { piece: Piece, boat: String -> piece.lineups.filter { it.boat_id == boat }.flatMap { l -> l.seats.map { it.athlete_id } } }
            val toB = seated(before, a).filter { boatOf(p, it) == b }
            val toA = seated(before, b).filter { boatOf(p, it) == a }
            val (raw0, adj0) = margin(before, a, b) ?: return@mapNotNull null
            val (raw1, adj1) = margin(p, a, b) ?: return@mapNotNull null
            if (toB.isEmpty() || toA.isEmpty()) return@mapNotNull null
            // Those who left boat a lead those who came in by how much a's lead fell.
            val ahead = if (adj0 >= adj1) toB to toA else toA to toB
            SwapScore(p.number, before.number, a, b, ahead.first, ahead.second, abs(raw0 - raw1), abs(adj0 - adj1), verdict(abs(adj0 - adj1)))
        }
    }.let { all ->
        all.map { s ->
            val back = all.firstOrNull { it.piece > s.piece && (it.ahead + it.behind).toSet() == (s.ahead + s.behind).toSet() }
            s.copy(swap_back_piece = back?.piece ?: 0, contradictory = back != null && back.ahead != s.ahead)
        }
    }
    val flags = pieces.map { p ->
        val rates = p.results.mapNotNull { it.stroke_rate }
        PieceFlags(p.number, listOfNotNull("missing_time".takeIf { boats.any { time(p, it) == null } }, "rate_gap".takeIf { rates.isNotEmpty() && rates.max() - rates.min() >= 2 }))
    }
    return SeatRaceScore(margins, swaps, flags)
}

/** One of the coach's own seat races; 404 for any other. */
private suspend fun RoutingContext.ownRace(api: CaltetorApiStandIn, block: suspend RoutingContext.(SeatRace) -> Unit) =
    coach(api) { me ->
        val held = api.sessions.seatRaces[call.parameters["id"]]?.takeIf { it.owner == me }
            ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
        block(held.value)
    }
