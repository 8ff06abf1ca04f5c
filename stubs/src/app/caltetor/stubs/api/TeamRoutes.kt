/*
 * Stand-in for the coach's team endpoints (part of the Caltetor API stand-in, test class path only):
 * workout feedback, lactate step tests, crews (seats, crew log, boat requests), crew predictions,
 * course boards, the erg leaderboard and access requests. It keeps per coach what it is sent and what test
 * code seeds in place of the athletes' side (athletes, their feedback, pieces, erg results, requests), and
 * answers from that: filters, ranks, bests and predictions are worked out from the kept data.
 * The erg leaderboard's age-adjusted ranking (ranking=age) scales each result by the athlete's age factor
 * ([ergAgeFactor]): 1 from 19 to 27, less 0.8 % a year over 27 and 1 % a year under 19; a time is
 * multiplied by it, a distance divided, and athletes without a birth year follow unranked. Each row's GMT
 * percent is [GoldMedal.percent] of the test's distance in its time against a 2000 m erg reference of
 * [ERG_GMT_REFERENCE_S] seconds (5:35.8), where the result has both. A crew's GMT percent is its predicted
 * 2000 m against [CREW_GMT_REFERENCE_S], the men's world best of its boat class; other classes have none.
 */
package app.caltetor.stubs.api

import app.caltetor.core.domain.GoldMedal
import app.caltetor.proto.v1.AthleteRef
import app.caltetor.proto.v1.coach.AccessRequestList
import app.caltetor.proto.v1.coach.AssignSeatRequest
import app.caltetor.proto.v1.coach.BoatRequest
import app.caltetor.proto.v1.coach.BoatRequestList
import app.caltetor.proto.v1.coach.BorrowableBoat
import app.caltetor.proto.v1.coach.CreateCrewLogEntryRequest
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.coach.CrewList
import app.caltetor.proto.v1.coach.CrewLog
import app.caltetor.proto.v1.coach.CrewLogEntry
import app.caltetor.proto.v1.coach.CrewPerson
import app.caltetor.proto.v1.coach.FeedbackEntry
import app.caltetor.proto.v1.coach.FeedbackFilters
import app.caltetor.proto.v1.coach.FeedbackInbox
import app.caltetor.proto.v1.coach.GroupRef
import app.caltetor.proto.v1.coach.ReplyFeedbackRequest
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.course.BoardFilterOption
import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.course.CourseBoard
import app.caltetor.proto.v1.course.CourseBoardRow
import app.caltetor.proto.v1.course.CourseEffort
import app.caltetor.proto.v1.course.CourseList
import app.caltetor.proto.v1.gold_medal.GmtValue
import app.caltetor.proto.v1.prediction.CrewPrediction
import app.caltetor.proto.v1.prediction.CrewPredictions
import app.caltetor.proto.v1.tests.AgeAdjusted
import app.caltetor.proto.v1.tests.ErgLeaderboard
import app.caltetor.proto.v1.tests.ErgLeaderboardRow
import app.caltetor.proto.v1.tests.ErgResult
import app.caltetor.proto.v1.tests.RecordLactateRequest
import app.caltetor.proto.v1.tests.StepTest
import app.caltetor.proto.v1.tests.StepTestList
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.header
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow

/** What the team endpoints keep, per coach user id. */
class TeamData(private val main: MainData) {
    class Athlete(val id: String, val firstName: String, val lastName: String, val birthYear: Int? = null, val groups: List<GroupRef> = emptyList()) {
        val name get() = "$firstName $lastName"
    }

    /** A piece a crew rowed: what its predictions are worked out from. */
    class Piece(val crewId: String, val distanceM: Int, val seconds: Double, val on: String)

    /** A piece on a course: the board's rows are worked out from these. */
    class Effort(val courseId: String, val athleteId: String, val boatClass: String, val startedAt: String, val elapsedS: Double)

    /** An erg result of an athlete, on a machine type. */
    class Erg(val athleteId: String, val testType: String, val machineType: String, val timeSeconds: Double? = null, val distance: Int? = null, val performedAt: String)

    class Team {
        val athletes = CopyOnWriteArrayList<Athlete>()
        val crews = CopyOnWriteArrayList<Crew>()
        val crewLogs = ConcurrentHashMap<String, CopyOnWriteArrayList<CrewLogEntry>>()
        val boats = CopyOnWriteArrayList<BoatRequestList.BoatGroup>()
        val boatRequests = ConcurrentHashMap<String, CopyOnWriteArrayList<BoatRequest>>()
        val feedback = CopyOnWriteArrayList<FeedbackEntry>()
        val stepTests = CopyOnWriteArrayList<StepTest>()
        val pieces = CopyOnWriteArrayList<Piece>()
        val courses = CopyOnWriteArrayList<Course>()
        val efforts = CopyOnWriteArrayList<Effort>()
        val ergs = CopyOnWriteArrayList<Erg>()
        val accessRequests = CopyOnWriteArrayList<AccessRequestList.AccessRequest>()

        fun athlete(id: String) = athletes.firstOrNull { it.id == id }
        fun crewAthletes(crewId: String) = crews.firstOrNull { it.id == crewId }?.members.orEmpty().mapNotNull { it.athlete?.id }
        fun groupAthletes(groupId: String) = athletes.filter { a -> a.groups.any { it.id == groupId } }.map { it.id }
    }

    val teams = ConcurrentHashMap<String, Team>()

    fun team(coachId: String): Team = teams.getOrPut(coachId) { Team() }

    // --- test code only: what athletes and other clubs do ---

    fun addAthlete(coachId: String, firstName: String, lastName: String, birthYear: Int? = null, groups: List<GroupRef> = emptyList()) =
        Athlete(UUID.randomUUID().toString(), firstName, lastName, birthYear, groups).also {
            team(coachId).athletes += it
            main.addAthlete(coachId, RosterAthlete(athlete_id = it.id, first_name = firstName, last_name = lastName, groups = groups))
        }

    fun addCrew(coachId: String, name: String, boatClass: String, arrange: Boolean = true): Crew =
        Crew(id = UUID.randomUUID().toString(), name = name, boat_class = boatClass, capabilities = Crew.Capabilities(arrange = arrange))
            .also { team(coachId).crews += it }

    /** A boat-borrow request for [crewId], as the crew's other coach sends it. */
    fun requestBoat(coachId: String, crewId: String, boat: BorrowableBoat, owner: String): BoatRequest {
        val crew = team(coachId).crews.first { it.id == crewId }
        return BoatRequest(
            id = UUID.randomUUID().toString(), status = "pending", requested_at = Instant.now().toString(), equipment = boat,
            crew = BoatRequest.RequestingCrew(crew.id, crew.name), owning_organization = CrewPerson(UUID.randomUUID().toString(), owner),
        ).also { team(coachId).boatRequests.getOrPut(crewId) { CopyOnWriteArrayList() } += it }
    }

    /** An athlete's feedback on a workout. */
    fun addFeedback(coachId: String, athlete: Athlete, workout: String, date: String, completed: Boolean = true, feel: Int? = null, rpe: Int? = null, notes: String = "", skipReason: String = "") =
        FeedbackEntry(
            id = UUID.randomUUID().toString(),
            athlete = FeedbackEntry.Athlete(athlete.id, athlete.name, athlete.firstName, athlete.lastName),
            workout = FeedbackEntry.Workout(UUID.randomUUID().toString(), workout, date),
            completed = completed, skip_reason = skipReason, feel = feel, rpe = rpe, athlete_notes = notes,
            inserted_at = "${date}T18:00:00Z",
        ).also { team(coachId).feedback += it }

    fun addAccessRequest(coachId: String, athleteName: String, organization: String, message: String, status: String = "pending") =
        AccessRequestList.AccessRequest(
            id = UUID.randomUUID().toString(), status = status, athlete_name = athleteName, organization = organization,
            message = message, inserted_at = Instant.now().toString(),
        ).also { team(coachId).accessRequests += it }

    /** The athlete's answer to a request: approved or rejected, with a message. */
    fun answerAccessRequest(coachId: String, id: String, status: String, message: String) {
        val list = team(coachId).accessRequests
        val i = list.indexOfFirst { it.id == id }
        list[i] = list[i].copy(status = status, response_message = message, responded_at = Instant.now().toString())
    }
}

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.teamRoutes(api: CaltetorApiStandIn) {

    // --- feedback ---

    get("/api/v1/coach/feedback") {
        team(api) { t ->
            val q = call.request.queryParameters
            val crew = q["crew"]?.let { t.crewAthletes(it) }
            val group = q["group"]?.let { t.groupAthletes(it) }
            val shown = t.feedback.filter { e ->
                val id = e.athlete?.id
                val date = e.workout?.scheduled_date.orEmpty()
                (q["athlete"] == null || id == q["athlete"]) && (crew == null || id in crew) && (group == null || id in group) &&
                    when (q["status"]) { "pending" -> e.coach_reviewed_at.isEmpty(); "reviewed" -> e.coach_reviewed_at.isNotEmpty(); else -> true } &&
                    when (q["outcome"]) { "completed" -> e.completed; "skipped" -> !e.completed; else -> true } &&
                    (q["from"] == null || date >= q["from"]!!) && (q["to"] == null || date <= q["to"]!!)
            }.sortedByDescending { it.inserted_at }
            val reviewed = shown.count { it.coach_reviewed_at.isNotEmpty() }
            call.respondBytes(FeedbackInbox(shown, shown.size, shown.size - reviewed, reviewed).encode(), protobuf)
        }
    }
    get("/api/v1/coach/feedback/filters") {
        team(api) { t ->
            val athletes = t.athletes.filter { a -> t.feedback.any { it.athlete?.id == a.id } }
                .map { FeedbackFilters.Athlete(it.id, it.name) }
            val groups = t.athletes.flatMap { it.groups }.distinctBy { it.id }
            val crews = t.crews.map { GroupRef(it.id, it.name) }
            call.respondBytes(FeedbackFilters(athletes, groups, crews).encode(), protobuf)
        }
    }
    post("/api/v1/coach/feedback/{id}/reply") {
        feedback(api) { t, i ->
            val notes = ReplyFeedbackRequest.ADAPTER.decode(call.receive<ByteArray>()).notes
            if (notes.isBlank()) return@feedback call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("notes"))
            val e = t.feedback[i]
            t.feedback[i] = e.copy(coach_notes = notes, coach_reviewed_at = e.coach_reviewed_at.ifEmpty { Instant.now().toString() })
            call.respondBytes(t.feedback[i].encode(), protobuf)
        }
    }
    post("/api/v1/coach/feedback/{id}/acknowledge") {
        feedback(api) { t, i ->
            val e = t.feedback[i]
            t.feedback[i] = e.copy(coach_reviewed_at = e.coach_reviewed_at.ifEmpty { Instant.now().toString() })
            call.respondBytes(t.feedback[i].encode(), protobuf)
        }
    }

    // --- lactate step tests ---

    get("/api/v1/coach/step-tests") {
        team(api) { t ->
            val date = call.request.queryParameters["date"]
            call.respondBytes(StepTestList(t.stepTests.filter { date == null || it.date == date }).encode(), protobuf)
        }
    }
    post("/api/v1/coach/step-tests/{id}/lactate") {
        team(api) { t ->
            val i = t.stepTests.indexOfFirst { it.id == call.parameters["id"] }
            if (i < 0) return@team call.respondError(HttpStatusCode.NotFound, "not_found")
            val r = RecordLactateRequest.ADAPTER.decode(call.receive<ByteArray>())
            val test = t.stepTests[i]
            if (r.lactate < 0 || r.index < -1) return@team call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("lactate"))
            t.stepTests[i] = when {
                r.index == -1 -> test.copy(resting_lactate = r.lactate)
                test.steps.any { it.index == r.index } -> test.copy(steps = test.steps.map { if (it.index == r.index) it.copy(lactate = r.lactate) else it })
                // A value past the planned steps is an extra step.
                else -> test.copy(steps = test.steps + app.caltetor.proto.v1.tests.StepTestStep(index = r.index, lactate = r.lactate))
            }
            call.respondBytes(t.stepTests[i].encode(), protobuf)
        }
    }

    // --- crews ---

    get("/api/v1/coach/crews") {
        team(api) { t -> call.respondBytes(CrewList(t.crews).encode(), protobuf) }
    }
    put("/api/v1/coach/crews/{id}/seats/{seat}") {
        crew(api) { t, i ->
            val crew = t.crews[i]
            if (crew.capabilities?.arrange != true) return@crew call.respondError(HttpStatusCode.Forbidden, "forbidden")
            val seat = call.parameters["seat"].orEmpty()
            val athleteId = AssignSeatRequest.ADAPTER.decode(call.receive<ByteArray>()).athlete_id
            val athlete = athleteId.takeIf { it.isNotEmpty() }?.let { t.athlete(it) ?: return@crew call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("athlete_id")) }
            // An athlete sits in one seat of a crew: a move empties the old seat.
            val others = crew.members.filter { it.seat_position != seat && (athlete == null || it.athlete?.id != athlete.id) }
            val members = if (athlete == null) others else others + Crew.Member(UUID.randomUUID().toString(), seat, Crew.Athlete(athlete.id, athlete.name))
            t.crews[i] = crew.copy(members = members)
            call.respondBytes(t.crews[i].encode(), protobuf)
        }
    }
    get("/api/v1/coach/crews/{id}/log") {
        crew(api) { t, i ->
            val crew = t.crews[i]
            call.respondBytes(CrewLog(t.crewLogs[crew.id].orEmpty(), can_write = crew.capabilities?.arrange == true).encode(), protobuf)
        }
    }
    post("/api/v1/coach/crews/{id}/log") {
        crew(api) { t, i ->
            val user = api.userOf(call.request.header("Authorization")?.removePrefix("Bearer "))!!
            val req = CreateCrewLogEntryRequest.ADAPTER.decode(call.receive<ByteArray>())
            if (req.body.isBlank()) return@crew call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("body"))
            if (req.visibility !in setOf("coaches", "crew")) return@crew call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("visibility"))
            val entry = CrewLogEntry(UUID.randomUUID().toString(), req.body, req.visibility, Instant.now().toString(), user.person())
            t.crewLogs.getOrPut(t.crews[i].id) { CopyOnWriteArrayList() }.add(0, entry)
            call.respondBytes(entry.encode(), protobuf)
        }
    }
    delete("/api/v1/coach/crews/{id}/log/{entry}") {
        crew(api) { t, i ->
            val user = api.userOf(call.request.header("Authorization")?.removePrefix("Bearer "))!!
            val log = t.crewLogs[t.crews[i].id]
            val at = log?.indexOfFirst { it.id == call.parameters["entry"] && it.deleted_at.isEmpty() } ?: -1
            if (at < 0) return@crew call.respondError(HttpStatusCode.NotFound, "not_found")
            // A deleted entry stays in the log, marked with who deleted it.
            log!![at] = log[at].copy(deleted_at = Instant.now().toString(), deleted_by = user.person())
            call.respondBytes(log[at].encode(), protobuf)
        }
    }
    get("/api/v1/coach/crews/{id}/boat-requests") {
        crew(api) { t, i ->
            val id = t.crews[i].id
            call.respondBytes(BoatRequestList(t.boatRequests[id].orEmpty(), t.boats, can_request = t.boats.isNotEmpty()).encode(), protobuf)
        }
    }
    get("/api/v1/coach/crew-predictions") {
        team(api) { t -> call.respondBytes(predictions(t).encode(), protobuf) }
    }

    // --- courses ---

    get("/api/v1/coach/courses") {
        team(api) { t -> call.respondBytes(CourseList(t.courses).encode(), protobuf) }
    }
    get("/api/v1/coach/courses/{id}/board") {
        team(api) { t ->
            val course = t.courses.firstOrNull { it.id == call.parameters["id"] } ?: return@team call.respondError(HttpStatusCode.NotFound, "not_found")
            val q = call.request.queryParameters
            val scope = q["crew_id"]?.let { t.crewAthletes(it) } ?: q["group_id"]?.let { t.groupAthletes(it) }
            val efforts = t.efforts.filter { e ->
                e.courseId == course.id && (scope == null || e.athleteId in scope) &&
                    (q["from"] == null || e.startedAt.take(10) >= q["from"]!!) && (q["to"] == null || e.startedAt.take(10) <= q["to"]!!)
            }
            val rows = efforts.groupBy { it.athleteId to it.boatClass }.map { (key, list) ->
                // The personal record counts every piece on the course, not only those in the filter.
                val pr = t.efforts.filter { it.courseId == course.id && it.athleteId == key.first }.minOf { it.elapsedS }
                val best = list.minBy { it.elapsedS }
                CourseBoardRow(
                    athlete_id = key.first, athlete_name = t.athlete(key.first)?.name.orEmpty(), boat_class = key.second,
                    best = best.proto(course, pr), latest = list.maxBy { it.startedAt }.proto(course, pr), piece_count = list.size,
                )
            }.sortedBy { it.best?.elapsed_s }
            val groups = t.athletes.flatMap { it.groups }.distinctBy { it.id }.map { BoardFilterOption(it.id, it.name) }
            val board = CourseBoard(course, rows, rows.map { it.boat_class }.distinct(), groups, t.crews.map { BoardFilterOption(it.id, it.name) })
            call.respondBytes(board.encode(), protobuf)
        }
    }

    // --- erg leaderboard ---

    get("/api/v1/coach/erg") {
        team(api) { t ->
            val q = call.request.queryParameters
            val testType = q["test_type"] ?: "2000m"
            val machine = q["machine_type"] ?: "concept2"
            val ageGroup = q["age_group"]
            val ofTest = t.ergs.filter { it.testType == testType }
            val timed = ofTest.any { it.timeSeconds != null }
            val results = ofTest.filter { it.machineType == machine }.groupBy { it.athleteId }.mapValues { (_, list) ->
                if (timed) list.minBy { it.timeSeconds!! } else list.maxBy { it.distance ?: 0 }
            }
            val year = LocalDate.now().year
            val group = { id: String -> t.athlete(id)?.birthYear?.let { ageGroupOf(year - it) } }
            val inGroup = results.filterKeys { ageGroup == null || group(it)?.let { g -> inAgeGroup(g, ageGroup) } == true }
            val byAge = q["ranking"] == "age"
            val adjusted = { r: TeamData.Erg ->
                t.athlete(r.athleteId)?.birthYear?.let { ergAgeFactor(year - it) }?.let { f ->
                    r.timeSeconds?.let { AgeAdjusted("time", it * f, f) } ?: r.distance?.let { AgeAdjusted("distance", it / f, f) }
                }
            }
            val raw = compareBy<TeamData.Erg>({ it.timeSeconds ?: Double.MAX_VALUE }, { -(it.distance ?: 0) })
            // By age: the adjusted time (or distance, negated) orders the rows.
            val ageScore = { r: TeamData.Erg -> adjusted(r)?.let { if (it.kind == "time") it.value_ else -it.value_ } }
            val sorted = if (byAge) inGroup.values.sortedWith(compareBy<TeamData.Erg> { ageScore(it) ?: Double.MAX_VALUE }.then(raw)) else inGroup.values.sortedWith(raw)
            val rows = sorted.mapIndexed { i, r ->
                val a = t.athlete(r.athleteId)
                val seconds = r.timeSeconds ?: testType.removeSuffix("min").toIntOrNull()?.let { it * 60.0 }
                val gmt = seconds?.let { GoldMedal.percent((testDistance(testType) ?: r.distance)?.toDouble(), it, ERG_GMT_REFERENCE_S) }
                ErgLeaderboardRow(
                    athlete = AthleteRef(r.athleteId, a?.firstName.orEmpty(), a?.lastName.orEmpty()), rank = (i + 1).takeIf { !byAge || ageScore(r) != null },
                    result = ErgResult(
                        test_type = testType, time_seconds = r.timeSeconds, distance = r.distance,
                        split_seconds = r.timeSeconds?.let { s -> (testDistance(testType) ?: r.distance)?.let { s * 500 / it } },
                        performed_at = r.performedAt,
                    ),
                    age_group = group(r.athleteId).orEmpty(),
                    gmt = gmt?.let { GmtValue(percent = it) },
                    age_adjusted = adjusted(r).takeIf { byAge },
                )
            }
            val noBirth = if (ageGroup == null && !byAge) 0 else results.keys.count { t.athlete(it)?.birthYear == null }
            val board = ErgLeaderboard(
                rows, testType, ageGroup.orEmpty(), q["ranking"] ?: "raw", noBirth, machine,
                ofTest.map { it.machineType }.distinct().sortedBy { it != "concept2" },
            )
            call.respondBytes(board.encode(), protobuf)
        }
    }

    get("/api/v1/coach/access-requests") {
        team(api) { t -> call.respondBytes(AccessRequestList(t.accessRequests.sortedByDescending { it.inserted_at }).encode(), protobuf) }
    }
}

private fun CaltetorApiStandIn.User.person() = CrewPerson(id, listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { email })

private fun TeamData.Effort.proto(course: Course, pr: Double) = CourseEffort(
    id = "$courseId/$athleteId/$startedAt", started_at = startedAt, elapsed_s = elapsedS,
    split_500_s = elapsedS * 500 / course.distance_m, is_pr = elapsedS == pr,
)

/** The 2000 m erg reference time, in seconds, that the leaderboard's GMT percents are worked out against. */
private const val ERG_GMT_REFERENCE_S = 335.8

/** The 2000 m world bests, in seconds, that crews' GMT percents are worked out against, by boat class. */
private val CREW_GMT_REFERENCE_S = mapOf("1x" to 390.74, "2-" to 368.50, "2x" to 359.72, "4-" to 337.86, "4x" to 332.26, "8+" to 318.68)

/** The factor an age-adjusted erg result is scaled by (see the header). */
private fun ergAgeFactor(age: Int) = 1.0 - 0.008 * maxOf(age - 27, 0) - 0.01 * maxOf(19 - age, 0)

/** "2000m" → 2000; null for the timed tests. */
private fun testDistance(testType: String) = testType.removeSuffix("m").takeIf { testType.endsWith("m") && !testType.endsWith("min") }?.toIntOrNull()

/** "juniors" and "masters" take in each of their lettered groups. */
private fun inAgeGroup(group: String, filter: String) = when (filter) {
    "juniors" -> group.startsWith("junior_")
    "masters" -> group.startsWith("masters_")
    else -> group == filter
}

/** Rowing age groups: juniors B and A up to 18, U23, senior up to 26, then the masters letters from 27. */
internal fun ageGroupOf(age: Int): String = when {
    age <= 16 -> "junior_b"
    age <= 18 -> "junior_a"
    age <= 22 -> "u23"
    age <= 26 -> "senior"
    else -> "masters_" + when {
        age <= 35 -> 'a'
        age <= 42 -> 'b'
        age <= 49 -> 'c'
        else -> 'd' + minOf((age - 50) / 5, 9)
    }
}

/**
 * Each crew's time over the race distances from the pieces it rowed (Paul's law, t2 = t1 × (d2/d1)^1.06,
 * averaged over its pieces), and its margin per 500 m over 2000 m to the fastest crew of its class.
 */
private fun predictions(t: TeamData.Team): CrewPredictions {
    val targets = listOf(500, 1000, 2000, 6000)
    val crews = t.crews.mapNotNull { crew ->
        val pieces = t.pieces.filter { it.crewId == crew.id }.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        val times = targets.map { d -> CrewPrediction.Time(d, pieces.map { it.seconds * (d.toDouble() / it.distanceM).pow(1.06) }.average().toInt()) }
        CrewPrediction(
            boat_class = crew.boat_class, name = crew.name, pieces = pieces.size, last_on = pieces.maxOf { it.on }, predictions = times,
            athletes = crew.members.mapNotNull { it.athlete }.map { CrewPrediction.Athlete(it.id, it.name) },
        )
    }
    val fastest = crews.groupBy { it.boat_class }.mapValues { (_, list) -> list.minOf { it.seconds2k() } }
    return CrewPredictions(targets, crews.map {
        it.copy(
            offset_per_500 = (it.seconds2k() - fastest.getValue(it.boat_class)) / 4.0,
            gmt = CREW_GMT_REFERENCE_S[it.boat_class]?.let { ref -> GmtValue(percent = GoldMedal.percent(2000.0, it.seconds2k(), ref)) },
        )
    })
}

private fun CrewPrediction.seconds2k() = predictions.first { it.distance_m == 2000 }.seconds!!.toDouble()

/** The signed-in coach's team; 401 without a valid bearer token. */
private suspend fun RoutingContext.team(api: CaltetorApiStandIn, block: suspend RoutingContext.(TeamData.Team) -> Unit) {
    val user = api.userOf(call.request.header("Authorization")?.removePrefix("Bearer "))
        ?: return call.respondError(HttpStatusCode.Unauthorized, "unauthorized")
    block(api.team.team(user.id))
}

/** One of the coach's crews, by its index; 404 for any other. */
private suspend fun RoutingContext.crew(api: CaltetorApiStandIn, block: suspend RoutingContext.(TeamData.Team, Int) -> Unit) =
    team(api) { t ->
        val i = t.crews.indexOfFirst { it.id == call.parameters["id"] }
        if (i < 0) return@team call.respondError(HttpStatusCode.NotFound, "not_found")
        block(t, i)
    }

/** One feedback entry of the coach's athletes, by its index; 404 for any other. */
private suspend fun RoutingContext.feedback(api: CaltetorApiStandIn, block: suspend RoutingContext.(TeamData.Team, Int) -> Unit) =
    team(api) { t ->
        val i = t.feedback.indexOfFirst { it.id == call.parameters["id"] }
        if (i < 0) return@team call.respondError(HttpStatusCode.NotFound, "not_found")
        block(t, i)
    }
