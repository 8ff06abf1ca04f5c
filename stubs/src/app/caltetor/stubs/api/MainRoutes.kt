/*
 * Stand-in for the endpoints of the coach's main screen (part of the Caltetor API stand-in, test
 * class path only): the roster and the athlete state it opens, the day's briefing worked out from
 * the roster and the planned workouts, notification preferences, the club search and joining, and
 * the club profile. It keeps what it is sent per user and answers from that; test code seeds the
 * athletes, workouts and clubs, as it seeds users. While [MainData.outage] is set, the coach
 * writes answer 503, as a server that is down would.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.ClubJoin
import app.caltetor.proto.v1.ClubList
import app.caltetor.proto.v1.ClubProfile
import app.caltetor.proto.v1.ClubProfileAnswers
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
    /** Club profile answers as saved, by user id. */
    val profiles = ConcurrentHashMap<String, ClubProfileAnswers>()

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
        user(api) { user -> call.respondBytes(Roster(athletes = data.rosters[user.id].orEmpty()).encode(), protobuf) }
    }
    get("/api/v1/coach/athletes/{id}/state") {
        user(api) { user ->
            val row = data.rosters[user.id].orEmpty().firstOrNull { it.athlete_id == call.parameters["id"] }
                ?: return@user call.respondError(HttpStatusCode.NotFound, "not_found")
            val open = api.coach.alerts[user.id].orEmpty().count { it.athlete_id == row.athlete_id && it.dismissed_at.isEmpty() }
            val state = AthleteState(athlete = row.summary(), form = row.form, injury_risk = row.injury_risk, open_alerts = open)
            call.respondBytes(state.encode(), protobuf)
        }
    }
    get("/api/v1/coach/briefing") {
        user(api) { user ->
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
        user(api) { user ->
            call.respondBytes((data.preferences[user.id] ?: NotificationPreferences(push_notifications_enabled = true, email_notifications_enabled = true)).encode(), protobuf)
        }
    }
    put("/api/v1/notification-preferences") {
        user(api) { user ->
            val sent = NotificationPreferences.ADAPTER.decode(call.receive<ByteArray>())
            data.preferences[user.id] = sent
            call.respondBytes(sent.encode(), protobuf)
        }
    }

    get("/api/v1/clubs") {
        user(api) { user ->
            val q = call.request.queryParameters["q"].orEmpty().trim()
            val found = data.clubs.filter { q.isNotEmpty() && it.name.contains(q, ignoreCase = true) }
                .map { it.copy(state = data.memberships["${user.id} ${it.id}"] ?: "none") }
            call.respondBytes(ClubList(clubs = found).encode(), protobuf)
        }
    }
    post("/api/v1/clubs/{id}/join") {
        user(api) { user ->
            val club = data.clubs.firstOrNull { it.id == call.parameters["id"] }
                ?: return@user call.respondError(HttpStatusCode.NotFound, "not_found")
            val key = "${user.id} ${club.id}"
            if (data.memberships[key] == "member") return@user call.respondError(HttpStatusCode.Conflict, "already_member")
            if (user.clubProfileMissing.isNotEmpty()) {
                return@user call.respondError(HttpStatusCode.Conflict, "club_profile_incomplete", user.clubProfileMissing)
            }
            val state = if (club.privacy == "public") "member" else "pending"
            data.memberships[key] = state
            call.respondBytes(ClubJoin(club = club.copy(state = state)).encode(), protobuf)
        }
    }

    get("/api/v1/club-profile") {
        user(api) { user ->
            call.respondBytes(ClubProfile(missing = user.clubProfileMissing).encode(), protobuf)
        }
    }
    put("/api/v1/club-profile") {
        user(api) { user ->
            val sent = ClubProfileAnswers.ADAPTER.decode(call.receive<ByteArray>())
            val kept = merge(data.profiles[user.id], sent)
            data.profiles[user.id] = kept
            user.clubProfileMissing = user.clubProfileMissing.filterNot { answered(kept, it) }
            call.respondBytes(ClubProfile(missing = user.clubProfileMissing).encode(), protobuf)
        }
    }
}

private fun RosterAthlete.summary() =
    SummaryAthlete(id = athlete_id, first_name = first_name, last_name = last_name, removable = removable)

/** The answers kept, with those just given put over them. */
private fun merge(old: ClubProfileAnswers?, new: ClubProfileAnswers): ClubProfileAnswers {
    if (old == null) return new
    return old.copy(
        first_name = new.first_name ?: old.first_name, last_name = new.last_name ?: old.last_name,
        date_of_birth = new.date_of_birth ?: old.date_of_birth, gender = new.gender ?: old.gender,
        street = new.street ?: old.street, postal_code = new.postal_code ?: old.postal_code, city = new.city ?: old.city,
        phone = new.phone ?: old.phone, mobile_phone = new.mobile_phone ?: old.mobile_phone,
        data_consent = new.data_consent ?: old.data_consent,
        guardian_first_name = new.guardian_first_name ?: old.guardian_first_name,
        guardian_last_name = new.guardian_last_name ?: old.guardian_last_name,
        guardian_email = new.guardian_email ?: old.guardian_email,
    )
}

/** Whether [a] answers the club's question [key]. */
private fun answered(a: ClubProfileAnswers, key: String): Boolean = when (key) {
    "first_name" -> !a.first_name.isNullOrBlank()
    "last_name" -> !a.last_name.isNullOrBlank()
    "date_of_birth" -> !a.date_of_birth.isNullOrBlank()
    "gender" -> !a.gender.isNullOrBlank()
    "address" -> listOf(a.street, a.postal_code, a.city).all { !it.isNullOrBlank() }
    "phone" -> !a.phone.isNullOrBlank() || !a.mobile_phone.isNullOrBlank()
    "consent" -> a.data_consent == true
    "guardian" -> listOf(a.guardian_first_name, a.guardian_last_name, a.guardian_email).all { !it.isNullOrBlank() }
    else -> false
}

/** The signed-in user; 401 without a valid bearer token. */
private suspend fun RoutingContext.user(api: CaltetorApiStandIn, block: suspend RoutingContext.(CaltetorApiStandIn.User) -> Unit) {
    val user = api.userOf(call.request.header("Authorization")?.removePrefix("Bearer "))
        ?: return call.respondError(HttpStatusCode.Unauthorized, "unauthorized")
    block(user)
}
