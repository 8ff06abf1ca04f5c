/*
 * Stand-in for the coach's athlete endpoints (part of the Caltetor API stand-in, test class path only):
 * an athlete's state (answered by the main roster's state route) with its form and HRV windows, activities (streams, adherence
 * explanation, source choices and splits, comments), workouts, templates and assignments (single and
 * bulk), fitness test options and recorded tests, and the map config with map tiles it draws itself.
 * Test code seeds athletes, activities, workouts, templates and test options, as it seeds users; the
 * stand-in keeps what the app sends (assignments, moves, cancels, comments, choices, tests, removals)
 * and answers from that.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.AdherenceExplanation
import app.caltetor.proto.v1.AssignWorkoutRequest
import app.caltetor.proto.v1.AssignedWorkout
import app.caltetor.proto.v1.AssignedWorkoutList
import app.caltetor.proto.v1.BulkAssignRequest
import app.caltetor.proto.v1.BulkAssignResult
import app.caltetor.proto.v1.ChooseSourcesRequest
import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.MoveAssignmentRequest
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutTemplate
import app.caltetor.proto.v1.WorkoutTemplateList
import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.RosterAthlete
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.social.CommentList
import app.caltetor.proto.v1.social.NewComment
import app.caltetor.proto.v1.tests.FitnessTestOptions
import app.caltetor.proto.v1.tests.RecordFitnessTestRequest
import app.caltetor.proto.v1.tests.SquadSetup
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
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/** What the athlete endpoints keep. */
class AthleteData(private val main: MainData) {

    /** Each athlete's state (by athlete id); its form series and HRV days also answer the chart windows. */
    val states = ConcurrentHashMap<String, AthleteState>()

    /** Activities by id with the athlete each belongs to, their streams and adherence explanations. */
    val activities = ConcurrentHashMap<String, Activity>()
    val owners = ConcurrentHashMap<String, String>()
    val streams = ConcurrentHashMap<String, ActivityStreams>()
    val explanations = ConcurrentHashMap<String, AdherenceExplanation>()

    /** Comments per activity id, oldest first. */
    val comments = ConcurrentHashMap<String, CopyOnWriteArrayList<Comment>>()

    /** Planned workouts by id. */
    val workouts = ConcurrentHashMap<String, Workout>()

    /** Workout templates per coach user id. */
    val templates = ConcurrentHashMap<String, CopyOnWriteArrayList<WorkoutTemplate>>()

    /** Assigned workouts per athlete id. */
    val assignments = ConcurrentHashMap<String, CopyOnWriteArrayList<AssignedWorkout>>()

    /** Fitness test options per coach user id; the squad part lists the coach's roster. */
    val testOptions = ConcurrentHashMap<String, FitnessTestOptions>()

    /** Fitness tests recorded, as sent. */
    val fitnessTests = CopyOnWriteArrayList<RecordFitnessTestRequest>()

    /** Map tiles drawn, as "style/z/x/y". */
    val tiles = CopyOnWriteArrayList<String>()

    // --- test code only ---

    /** Puts the athlete of [state] on the coach's roster (the main roster, [MainData]). */
    fun addAthlete(coachId: String, state: AthleteState) {
        val a = state.athlete!!
        states[a.id] = state
        main.addAthlete(
            coachId,
            RosterAthlete(
                athlete_id = a.id, first_name = a.first_name, last_name = a.last_name, status = "active",
                readiness_band = state.readiness?.band.orEmpty(), readiness_score = state.readiness?.score,
                wellness_logged_today = state.today_wellness != null, form = state.form, injury_risk = state.injury_risk,
                hrv_range_status = state.morning_hrv?.range_status.orEmpty(), removable = a.removable,
            ),
        )
    }

    fun addActivity(athleteId: String, activity: Activity) {
        activities[activity.id] = activity
        owners[activity.id] = athleteId
    }

    fun onRoster(coachId: String, athleteId: String) = main.rosters[coachId].orEmpty().any { it.athlete_id == athleteId }
}

private val kept = ConcurrentHashMap<CaltetorApiStandIn, AthleteData>()

/** The athlete endpoints' state of this stand-in. */
val CaltetorApiStandIn.athletes: AthleteData get() = kept.getOrPut(this) { AthleteData(main) }

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.athleteRoutes(api: CaltetorApiStandIn) {
    val data = api.athletes

    delete("/api/v1/coach/roster/{id}") {
        athlete(api) { coach, id ->
            api.main.rosters.getValue(coach.id).removeIf { it.athlete_id == id }
            call.respond(HttpStatusCode.NoContent)
        }
    }
    get("/api/v1/coach/athletes/{id}/form") {
        athlete(api) { _, id ->
            val (start, end) = window()
            val entries = data.states.getValue(id).form_series.filter { it.date in start..end }
                .map { FitnessForm.Entry(date = it.date, ctl = it.ctl, atl = it.atl, tsb = it.tsb) }
            call.respondBytes(FitnessForm(entries = entries).encode(), protobuf)
        }
    }
    get("/api/v1/coach/athletes/{id}/hrv") {
        athlete(api) { _, id ->
            val (start, end) = window()
            val hrv = data.states.getValue(id).morning_hrv
                ?: return@athlete call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(hrv.copy(days = hrv.days.filter { it.local_date in start..end }).encode(), protobuf)
        }
    }
    get("/api/v1/coach/athletes/{id}/assigned-workouts") {
        athlete(api) { _, id ->
            call.respondBytes(AssignedWorkoutList(assignments = data.assignments[id].orEmpty()).encode(), protobuf)
        }
    }

    get("/api/v1/coach/activities/{id}") {
        activity(api) { call.respondBytes(it.encode(), protobuf) }
    }
    get("/api/v1/coach/activities/{id}/streams") {
        activity(api) { call.respondBytes((data.streams[it.id] ?: ActivityStreams()).encode(), protobuf) }
    }
    get("/api/v1/coach/activities/{id}/adherence-explanation") {
        activity(api) { a ->
            val explanation = data.explanations[a.id] ?: return@activity call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(explanation.encode(), protobuf)
        }
    }
    post("/api/v1/coach/activities/{id}/sources/choices") {
        activity(api) { a ->
            val choices = ChooseSourcesRequest.ADAPTER.decode(call.receive<ByteArray>()).choices
            if (choices.any { c -> a.sources.none { it.id == c.source && c.metric in it.offers } }) {
                return@activity call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("choices"))
            }
            // The chosen source of each metric becomes its default, and the conflict is settled.
            val updated = a.copy(
                sources = a.sources.map { s -> s.copy(default_for = choices.filter { it.source == s.id }.map { it.metric }) },
                source_conflict = a.source_conflict?.copy(open_ = false),
            )
            data.activities[a.id] = updated
            call.respondBytes(updated.encode(), protobuf)
        }
    }
    post("/api/v1/coach/activities/{id}/sources/{source}/split") {
        activity(api) { a ->
            val source = a.sources.firstOrNull { it.id == call.parameters["source"] }
            if (source == null || a.sources.size < 2) return@activity call.respondError(HttpStatusCode.NotFound, "not_found")
            // The source becomes an activity of its own; what is left has nothing to choose once one source remains.
            val split = a.copy(id = UUID.randomUUID().toString(), sources = listOf(source), source_conflict = null, choice_types = emptyList())
            data.addActivity(data.owners.getValue(a.id), split)
            val rest = a.sources - source
            val updated = a.copy(
                sources = rest,
                source_conflict = if (rest.size < 2) null else a.source_conflict,
                choice_types = if (rest.size < 2) emptyList() else a.choice_types,
            )
            data.activities[a.id] = updated
            call.respondBytes(updated.encode(), protobuf)
        }
    }
    get("/api/v1/activities/{id}/comments") {
        activity(api) { a -> call.respondBytes(CommentList(comments = data.comments[a.id].orEmpty()).encode(), protobuf) }
    }
    post("/api/v1/activities/{id}/comments") {
        activity(api) { a ->
            val text = NewComment.ADAPTER.decode(call.receive<ByteArray>()).comment.trim()
            if (text.isEmpty()) return@activity call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("comment"))
            val user = api.userOf(call.request.header("Authorization")?.removePrefix("Bearer "))!!
            val comment = Comment(
                id = UUID.randomUUID().toString(), comment = text, inserted_at = Instant.now().toString(),
                user = Comment.User(id = user.id, first_name = user.firstName.orEmpty(), last_name = user.lastName.orEmpty()),
            )
            data.comments.getOrPut(a.id) { CopyOnWriteArrayList() } += comment
            call.respondBytes(comment.encode(), protobuf)
        }
    }

    get("/api/v1/coach/workouts/{id}") {
        signedIn(api) {
            val workout = data.workouts[call.parameters["id"]] ?: return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(workout.encode(), protobuf)
        }
    }
    get("/api/v1/coach/workout-templates") {
        signedIn(api) { coach -> call.respondBytes(WorkoutTemplateList(templates = data.templates[coach.id].orEmpty()).encode(), protobuf) }
    }
    post("/api/v1/coach/assigned-workouts") {
        signedIn(api) { coach ->
            val req = AssignWorkoutRequest.ADAPTER.decode(call.receive<ByteArray>())
            if (!data.onRoster(coach.id, req.athlete_id)) return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            val template = data.templates[coach.id].orEmpty().firstOrNull { it.id == req.workout_template_id }
            if (template == null || req.scheduled_date.isBlank()) {
                return@signedIn call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("workout_template_id"))
            }
            val assigned = assign(data, req.athlete_id, template, req.scheduled_date, req.notes)
            call.respondBytes(assigned.encode(), protobuf)
        }
    }
    post("/api/v1/coach/assigned-workouts/bulk") {
        signedIn(api) { coach ->
            val req = BulkAssignRequest.ADAPTER.decode(call.receive<ByteArray>())
            val template = data.templates[coach.id].orEmpty().firstOrNull { it.id == req.workout_template_id }
                ?: return@signedIn call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("workout_template_id"))
            val assigned = mutableListOf<String>()
            val skipped = mutableListOf<BulkAssignResult.Skipped>()
            for (id in req.athlete_ids.distinct()) {
                when {
                    !data.onRoster(coach.id, id) -> skipped += BulkAssignResult.Skipped(id, "forbidden")
                    data.assignments[id].orEmpty().any { it.title == template.name && it.scheduled_date == req.scheduled_date } ->
                        skipped += BulkAssignResult.Skipped(id, "already_assigned")
                    else -> assign(data, id, template, req.scheduled_date, req.notes).also { assigned += id }
                }
            }
            call.respondBytes(
                BulkAssignResult(assigned_count = assigned.size, assigned_athlete_ids = assigned, skipped = skipped).encode(), protobuf,
            )
        }
    }
    patch("/api/v1/coach/assigned-workouts/{id}") {
        assignment(api) { list, w ->
            val date = MoveAssignmentRequest.ADAPTER.decode(call.receive<ByteArray>()).scheduled_date
            if (date.isBlank()) return@assignment call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("scheduled_date"))
            list[list.indexOf(w)] = w.copy(scheduled_date = date)
            call.respond(HttpStatusCode.NoContent)
        }
    }
    delete("/api/v1/coach/assigned-workouts/{id}") {
        assignment(api) { list, w ->
            list.remove(w)
            call.respond(HttpStatusCode.NoContent)
        }
    }

    get("/api/v1/coach/fitness-tests/options") {
        signedIn(api) { coach ->
            val options = data.testOptions[coach.id] ?: FitnessTestOptions()
            val athletes = api.main.rosters[coach.id].orEmpty().mapNotNull { data.states[it.athlete_id]?.athlete }
                .map { SquadSetup.Athlete(id = it.id, first_name = it.first_name, last_name = it.last_name) }
            call.respondBytes(options.copy(squad = options.squad?.copy(athletes = athletes)).encode(), protobuf)
        }
    }
    post("/api/v1/coach/fitness-tests") {
        signedIn(api) { coach ->
            val req = RecordFitnessTestRequest.ADAPTER.decode(call.receive<ByteArray>())
            if (!data.onRoster(coach.id, req.athlete_id)) return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            val known = data.testOptions[coach.id]?.options.orEmpty().any { it.test_type == req.test_type }
            if (!known || req.date.isBlank()) return@signedIn call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("test_type"))
            data.fitnessTests += req
            call.respond(HttpStatusCode.Created)
        }
    }

    get("/api/v1/map/config") {
        signedIn(api) {
            val themes = listOf(
                MapConfig.Theme(id = "light", attribution = "Stand-in tiles (light)"),
                MapConfig.Theme(id = "dark", attribution = "Stand-in tiles (dark)"),
                MapConfig.Theme(id = "relief", attribution = "Stand-in relief", overlay = true),
            )
            call.respondBytes(MapConfig(max_zoom = 18, themes = themes).encode(), protobuf)
        }
    }
    get("/api/v1/map/tiles/{style}/{z}/{x}/{y}") {
        signedIn(api) {
            val p = call.parameters
            val z = p["z"]?.toIntOrNull()
            val x = p["x"]?.toIntOrNull()
            val y = p["y"]?.removeSuffix(".png")?.toIntOrNull()
            val colour = when (p["style"]) {
                "light" -> Color(0xEE, 0xEE, 0xE6)
                "dark" -> Color(0x22, 0x26, 0x2E)
                "relief" -> Color(0x80, 0x80, 0x80, 0x40)
                else -> null
            }
            if (z == null || x == null || y == null || colour == null || z !in 0..18 || x !in 0 until (1 shl z) || y !in 0 until (1 shl z)) {
                return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
            }
            data.tiles += "${p["style"]}/$z/$x/$y"
            call.respondBytes(tile(colour), ContentType.Image.PNG)
        }
    }
}

/** A plain 256 px tile of [colour] with its edge drawn, as PNG bytes. */
private fun tile(colour: Color): ByteArray {
    val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB)
    val g = image.createGraphics()
    g.color = colour
    g.fillRect(0, 0, 256, 256)
    g.color = Color(0x99, 0x99, 0x99, 0x80)
    g.drawRect(0, 0, 255, 255)
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

private fun assign(data: AthleteData, athleteId: String, template: WorkoutTemplate, date: String, notes: String): AssignedWorkout =
    AssignedWorkout(id = UUID.randomUUID().toString(), scheduled_date = date, status = "planned", notes = notes, title = template.name)
        .also { data.assignments.getOrPut(athleteId) { CopyOnWriteArrayList() } += it }

/** The start_date/end_date window asked for; open ends take everything. */
private fun RoutingContext.window(): Pair<String, String> =
    call.request.queryParameters["start_date"].orEmpty() to (call.request.queryParameters["end_date"] ?: "9999")

/** An athlete on the coach's roster; 404 for any other. */
private suspend fun RoutingContext.athlete(api: CaltetorApiStandIn, block: suspend RoutingContext.(CaltetorApiStandIn.User, String) -> Unit) =
    signedIn(api) { coach ->
        val id = call.parameters["id"].orEmpty()
        if (!api.athletes.onRoster(coach.id, id)) return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
        block(coach, id)
    }

/** An activity of an athlete on the coach's roster; 404 for any other. */
private suspend fun RoutingContext.activity(api: CaltetorApiStandIn, block: suspend RoutingContext.(Activity) -> Unit) =
    signedIn(api) { coach ->
        val data = api.athletes
        val a = data.activities[call.parameters["id"].orEmpty()]
        if (a == null || !data.onRoster(coach.id, data.owners[a.id].orEmpty())) return@signedIn call.respondError(HttpStatusCode.NotFound, "not_found")
        block(a)
    }

/** One of the coach's athletes' assignments; 404 for any other. */
private suspend fun RoutingContext.assignment(
    api: CaltetorApiStandIn,
    block: suspend RoutingContext.(CopyOnWriteArrayList<AssignedWorkout>, AssignedWorkout) -> Unit,
) = signedIn(api) { coach ->
    val data = api.athletes
    val id = call.parameters["id"]
    for (athlete in api.main.rosters[coach.id].orEmpty()) {
        val list = data.assignments[athlete.athlete_id] ?: continue
        list.firstOrNull { it.id == id }?.let { return@signedIn block(list, it) }
    }
    call.respondError(HttpStatusCode.NotFound, "not_found")
}
