/*
 * Stand-in for the endpoints of the coach's main screen (part of the Caltetor API stand-in, test
 * class path only): the roster and the athlete state it opens, the day's briefing worked out from
 * the roster and the planned workouts, notification preferences, and the club search and joining
 * (the club profile is [AccountData]'s). It keeps what it is sent per user and answers from that; test code seeds the
 * athletes, workouts and clubs, as it seeds users. While [MainData.outage] is set, the coach
 * writes answer 503, as a server that is down would.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.ClubJoin
import app.caltetor.proto.v1.ClubList
import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.DailySummary
import app.caltetor.proto.v1.coach.FlaggedAthlete
import app.caltetor.proto.v1.coach.Roster
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.coach.SummaryAthlete
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.call
import io.ktor.server.request.header
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.RoutingNode
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the main-screen endpoints keep. */
class MainData {
    /** A workout planned for an athlete on a date, done or not. */
    class PlannedWorkout(val athleteId: String, val date: String, var completed: Boolean = false)

    /** The athletes on each coach's roster, by coach user id. */
    val rosters = ConcurrentHashMap<String, CopyOnWriteArrayList<RosterAthlete>>()
    val workouts = CopyOnWriteArrayList<PlannedWorkout>()
    /** Notification preferences as last saved, by user id. */
    val preferences = ConcurrentHashMap<String, NotificationPreferences>()
    /** Every club; the user's standing in one ("member", "pending") by "userId clubId". */
    val clubs = CopyOnWriteArrayList<Club>()
    val memberships = ConcurrentHashMap<String, String>()

    @Volatile var outage = false

    // --- test code only ---

    fun addAthlete(coachId: String, athlete: RosterAthlete) {
        rosters.getOrPut(coachId) { CopyOnWriteArrayList() } += athlete
    }
}

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.mainRoutes(api: CaltetorApiStandIn) {
    val data = api.main

    (this as RoutingNode).intercept(ApplicationCallPipeline.Plugins) {
        val write = call.request.httpMethod != HttpMethod.Get
        if (data.outage && write && call.request.path().startsWith("/api/v1/coach/")) {
            call.respond(HttpStatusCode.ServiceUnavailable)
            finish()
        }
    }

    get("/api/v1/coach/roster") {
        signedIn(api) { user -> call.respondBytes(Roster(athletes = data.rosters[user.id].orEmpty()).encode(), protobuf) }
    }
    get("/api/v1/coach/athletes/{id}/state") {
        signedIn(api) { user ->
            val row = data.rosters[user.id].orEmpty().firstOrNull { it.athlete_id == call.parameters["id"] }
                ?: return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            val open = api.coach.alerts[user.id].orEmpty().count { it.athlete_id == row.athlete_id && it.dismissed_at.isEmpty() }
            val state = (api.athletes.states[row.athlete_id] ?: AthleteState(athlete = row.summary(), form = row.form, injury_risk = row.injury_risk))
                .copy(open_alerts = open)
            call.respondBytes(state.encode(), protobuf)
        }
    }
    get("/api/v1/coach/briefing") {
        signedIn(api) { user ->
            val date = call.request.queryParameters["date"].orEmpty()
            val roster = data.rosters[user.id].orEmpty()
            val ids = roster.map { it.athlete_id }.toSet()
            val due = data.workouts.filter { it.date == date && it.athleteId in ids }
            fun flagged(status: String) = roster.filter { it.status == status }.map { FlaggedAthlete(athlete = it.summary(), sources = listOf("wellness")) }
            val summary = DailySummary(
                date = date,
                athlete_count = roster.size,
                ill = flagged("ill"),
                injured = flagged("injured"),
                workouts_due = due.size,
                workouts_completed = due.count { it.completed },
            )
            call.respondBytes(summary.encode(), protobuf)
        }
    }

    get("/api/v1/notification-preferences") {
        signedIn(api) { user ->
            call.respondBytes((data.preferences[user.id] ?: NotificationPreferences(push_notifications_enabled = true, email_notifications_enabled = true)).encode(), protobuf)
        }
    }
    put("/api/v1/notification-preferences") {
        signedIn(api) { user ->
            val sent = NotificationPreferences.ADAPTER.decode(call.receive<ByteArray>())
            data.preferences[user.id] = sent
            call.respondBytes(sent.encode(), protobuf)
        }
    }

    get("/api/v1/clubs") {
        signedIn(api) { user ->
            val q = call.request.queryParameters["q"].orEmpty().trim()
            val found = data.clubs.filter { q.isNotEmpty() && it.name.contains(q, ignoreCase = true) }
                .map { it.copy(state = data.memberships["${user.id} ${it.id}"] ?: "none") }
            call.respondBytes(ClubList(clubs = found).encode(), protobuf)
        }
    }
    post("/api/v1/clubs/{id}/join") {
        signedIn(api) { user ->
            val club = data.clubs.firstOrNull { it.id == call.parameters["id"] }
                ?: return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            val key = "${user.id} ${club.id}"
            if (data.memberships[key] == "member") return@signedIn call.respondError(HttpStatusCode.Conflict, "already_member")
            if (user.clubProfileMissing.isNotEmpty()) {
                return@signedIn call.respondError(HttpStatusCode.Conflict, "club_profile_incomplete", user.clubProfileMissing)
            }
            val state = if (club.privacy == "public") "member" else "pending"
            data.memberships[key] = state
            call.respondBytes(ClubJoin(club = club.copy(state = state)).encode(), protobuf)
        }
    }
}

private fun RosterAthlete.summary() =
    SummaryAthlete(id = athlete_id, first_name = first_name, last_name = last_name, removable = removable)

