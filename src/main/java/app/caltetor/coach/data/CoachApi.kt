/*
 * Wraps a Ktor HttpClient to call the coach REST endpoints, which exchange protobuf messages. Most
 * methods pass a request lambda to the private protobuf helper. The helper runs the request,
 * throws on a failed status and returns the raw body bytes. A generated message ADAPTER then
 * decodes those bytes, and toDto, toCoachDto or toModel extensions map the result. Calls that send
 * data encode a request message as the body and tag it with the x-protobuf content type. mapTile,
 * courseBoard and recordSquadTest handle some statuses themselves instead of throwing, and the map
 * config is the only state kept between calls.
 */
package app.caltetor.coach.data

import app.caltetor.core.design.AdherenceExplanation
import app.caltetor.core.network.ApiException
import app.caltetor.core.network.isProtobuf
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.AssignedWorkoutList
import app.caltetor.proto.v1.AssignmentStatusRequest
import app.caltetor.proto.v1.ChooseSourcesRequest
import app.caltetor.proto.v1.CoachChangeRequestList
import app.caltetor.proto.v1.CoachSession
import app.caltetor.proto.v1.CoachSessionList
import app.caltetor.proto.v1.CoachSessionOptions
import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.MarkAttendanceRequest
import app.caltetor.proto.v1.MarkedCount
import app.caltetor.proto.v1.MoveAssignmentRequest
import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.PendingRescheduleList
import app.caltetor.proto.v1.RosterAvailability
import app.caltetor.proto.v1.SourceChoice
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutTemplateList
import app.caltetor.proto.v1.coach.AccessRequestList
import app.caltetor.proto.v1.coach.AlertList
import app.caltetor.proto.v1.coach.AssignSeatRequest
import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.BoatRequest
import app.caltetor.proto.v1.coach.BoatRequestList
import app.caltetor.proto.v1.coach.CreateBoatRequestRequest
import app.caltetor.proto.v1.coach.CreateCrewLogEntryRequest
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.coach.CrewList
import app.caltetor.proto.v1.coach.CrewLog
import app.caltetor.proto.v1.coach.CrewLogEntry
import app.caltetor.proto.v1.coach.DailySummary
import app.caltetor.proto.v1.coach.FeedbackFilters
import app.caltetor.proto.v1.coach.FeedbackInbox
import app.caltetor.proto.v1.coach.MorningHrv
import app.caltetor.proto.v1.coach.ReplyFeedbackRequest
import app.caltetor.proto.v1.coach.ResolveAlertRequest
import app.caltetor.proto.v1.coach.RespondBoatRequestRequest
import app.caltetor.proto.v1.coach.Roster
import app.caltetor.proto.v1.coach.SessionMessageList
import app.caltetor.proto.v1.coach.SessionResults
import app.caltetor.proto.v1.course.CourseBoard
import app.caltetor.proto.v1.course.CourseList
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.prediction.CrewPredictions
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.social.CommentList
import app.caltetor.proto.v1.social.NewComment
import app.caltetor.proto.v1.tests.ErgLeaderboard
import app.caltetor.proto.v1.tests.FitnessTestOptions
import app.caltetor.proto.v1.tests.SquadErgTestResult
import app.caltetor.proto.v1.tests.SquadRowError
import app.caltetor.proto.v1.tests.StepTestList
import app.caltetor.proto.v1.timing.TimingSession
import app.caltetor.proto.v1.timing.TimingSessionList
import app.caltetor.proto.v1.timing.TimingShare
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException

/**
 * Calls the coach endpoints. They return **protobuf**: we fetch the raw bytes, decode them via the
 * coach adapters, and map the wire models into DTOs.
 */
class CoachApi(private val client: HttpClient) {

    /**
     * Loads the coach's roster and maps the decoded Roster message into a list of row DTOs with
     * the toDto extension.
     */
    suspend fun roster(): List<RosterRowDto> {
        val bytes = protobuf {
            client.get("/api/v1/coach/roster") {
                proto()
            }
        }
        return Roster.ADAPTER.decode(bytes).toDto()
    }

    suspend fun athleteState(athleteId: String): AthleteStateDto {
        val bytes = protobuf {
            client.get("/api/v1/coach/athletes/$athleteId/state") {
                proto()
            }
        }
        return AthleteState.ADAPTER.decode(bytes).toDto()
    }

    /**
     * Unlike its neighbours, this returns the decoded FitnessForm wire message itself with no DTO
     * mapping. start and end are sent unchanged as the start_date and end_date query parameters,
     * so callers must already use the date format the server expects.
     */
    suspend fun athleteForm(athleteId: String, start: String, end: String): FitnessForm {
        val bytes = protobuf {
            client.get("/api/v1/coach/athletes/$athleteId/form") {
                proto()
                parameter("start_date", start)
                parameter("end_date", end)
            }
        }
        return FitnessForm.ADAPTER.decode(bytes)
    }

    /**
     * Uses the same start_date and end_date range parameters as athleteForm, but maps the
     * MorningHrv message to a DTO before returning it.
     */
    suspend fun athleteHrv(athleteId: String, start: String, end: String): MorningHrvDto {
        val bytes = protobuf {
            client.get("/api/v1/coach/athletes/$athleteId/hrv") {
                proto()
                parameter("start_date", start)
                parameter("end_date", end)
            }
        }
        return MorningHrv.ADAPTER.decode(bytes).toDto()
    }

    /**
     * Sets only the Accept header. Requests that also send a protobuf body must call
     * contentType(PROTOBUF) as well, as the write methods below do.
     */
    private fun HttpRequestBuilder.proto() {
        accept(PROTOBUF)
    }

  /**
   * Runs the request, throws on a failed response and returns the raw body
   * bytes.
   */
  private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray {
    val response = request()
    // The status check comes before the body is read, so an error response is never handed to an
    // ADAPTER and decoded as if it were the expected message.
    throwOnFailure(response)
    return response.readRawBytes()
  }

  /**
   * Decodes the workout as a Workout message and converts it with toCoachDto, the coach-side
   * mapping also used for activities.
   */
  suspend fun workout(workoutId: String): CoachWorkoutDetailDto {
    val workout = Workout.ADAPTER.decode(
      protobuf {
        client.get("/api/v1/coach/workouts/$workoutId") { proto() }
      },
    )
    return workout.toCoachDto()
  }

  suspend fun activity(activityId: String): CoachActivityDetailDto {
    val activity = Activity.ADAPTER.decode(
      protobuf {
        client.get("/api/v1/coach/activities/$activityId") { proto() }
      },
    )
    return activity.toCoachDto()
  }

  /**
   * Submits the chosen source for each key and returns the activity as the
   * server sends it back.
   */
  @kotlin.jvm.Throws(IOException::class)
  suspend fun chooseSources(
    activityId: String,
    choices: Map<String, String>,
  ): CoachActivityDetailDto {
    // The response body is the updated activity, decoded and mapped the same way as activity().
    val activity = Activity.ADAPTER.decode(
      protobuf {
        client.post("/api/v1/coach/activities/$activityId/sources/choices") {
          proto()
          contentType(PROTOBUF)
          setBody(
            ChooseSourcesRequest(
              choices.map { (metric, source) -> SourceChoice(metric, source) },
            ).encode(),
          )
        }
      },
    )
    return activity.toCoachDto()
  }

    /* Ktor client for the `/api/v1/coach/...` REST surface. */
    private var cachedMapConfig: MapConfigDto? = null

    /** Posts to the split endpoint of one of an activity's sources (`POST .../split`, proto). */
    @Throws(IOException::class)
    suspend fun splitSource(activityId: String, sourceId: String): CoachActivityDetailDto = protobuf {
        // The POST carries no body, only the Accept header. The response is the activity after the
        // split, decoded and mapped like activity().
        client.post("/api/v1/coach/activities/$activityId/sources/$sourceId/split") { proto() }
    }.let { Activity.ADAPTER.decode(it).toCoachDto() }

    /** Streams for an activity (`GET .../streams`, proto). */
    suspend fun activityStreams(activityId: String): Map<String, CoachStreamDto> {
        val bytes = protobuf {
            client.get("/api/v1/coach/activities/$activityId/streams") { proto() }
        }
        // The decoded ActivityStreams message is mapped to a map from a string key to one stream
        // DTO each.
        return ActivityStreams.ADAPTER.decode(bytes).toDto()
    }

    /** The explanation behind an activity's adherence (`GET .../adherence-explanation`, proto). */
    suspend fun adherenceExplanation(activityId: String): AdherenceExplanation {
        val bytes = protobuf {
            client.get("/api/v1/coach/activities/$activityId/adherence-explanation") { proto() }
        }
        // The proto type is written out in full because the simple name AdherenceExplanation
        // already refers to the imported core.design model that this method returns. toModel
        // converts one into the other.
        return app.caltetor.proto.v1.AdherenceExplanation.ADAPTER.decode(bytes).toModel()
    }

    /**
     * The Coach map config (`GET /api/v1/map/config`, proto). A successful fetch is cached on this
     * instance and returned by later calls.
     */
    suspend fun mapConfig(): MapConfigDto {
        // A cached value returns before any request is made. A failed fetch throws from protobuf()
        // before the also block runs, so nothing is cached and the next call tries the network
        // again.
        cachedMapConfig?.let { return it }
        val bytes = protobuf {
            client.get("/api/v1/map/config") { proto() }
        }
        // The cache field is set only after decoding and mapping both succeed.
        return MapConfig.ADAPTER.decode(bytes).toDto().also { cachedMapConfig = it }
    }

    /** PNG bytes for a raster tile.
     *  Returns null when the response status is not a success. */
    suspend fun mapTile(theme: String, z: Int, x: Int, y: Int): ByteArray? {
        // This does not go through protobuf(), so throwOnFailure is never called. A non-2xx status
        // gives null instead of an exception, while errors raised by client.get itself still
        // propagate. The tile coordinates go straight into the path, so theme "dark" with z=12,
        // x=2048, y=1360 requests /api/v1/map/tiles/dark/12/2048/1360.
        val resp = client.get("/api/v1/map/tiles/$theme/$z/$x/$y") { accept(ContentType.Image.PNG) }
        if (!resp.status.isSuccess()) return null
        return resp.readRawBytes()
    }

    /**
     * With only testType given, for example "2k", the query is test_type=2k&machine_type=concept2.
     * age_group is added only when ageGroup is not null, and ranking=age only when ageAdjusted is
     * true.
     */
    suspend fun ergLeaderboard(
        testType: String,
        ageGroup: String? = null,
        ageAdjusted: Boolean = false,
        machineType: String = "concept2",
    ): CoachErgResponse {
        val resp = ErgLeaderboard.ADAPTER.decode(
            protobuf {
                client.get("/api/v1/coach/erg") {
                    proto()
                    parameter("test_type", testType)
                    if (ageGroup != null) parameter("age_group", ageGroup)
                    if (ageAdjusted) parameter("ranking", "age")
                    parameter("machine_type", machineType)
                }
            }
        )
        return resp.toDto()
    }

    suspend fun courses(): List<CoachCourseDto> {
        val resp = CourseList.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/courses") { proto() } }
        )
        // The courses list of the decoded CourseList is mapped one by one with toCoachDto. An
        // empty list on the wire gives an empty result.
        return resp.courses.map { it.toCoachDto() }
    }

    // ---- Course board ----

    /**
     * One course's board. Returns null when the server answers 404;
     * any other HTTP error is rethrown.
     */
    @Throws(ApiException.Http::class, IOException::class)
    suspend fun courseBoard(courseId: String, query: BoardQuery): CourseBoardDto? {
        return try {
            // Every key and value pair returned by query.params() becomes one query parameter, in
            // the order the pairs are produced.
            val bytes = protobuf { client.get("/api/v1/coach/courses/$courseId/board") { proto(); query.params().forEach { (k, v) -> parameter(k, v) } } }
            CourseBoard.ADAPTER.decode(bytes).toDto()
        } catch (e: ApiException.Http) {
            // Only an HTTP 404 is turned into null, and any other ApiException.Http is rethrown
            // unchanged. IOException and other exception types are not caught here, so they reach
            // the caller.
            if (e.status == HttpStatusCode.NotFound.value) null else throw e
        }
    }

    // ---- Coach alerts ----

    suspend fun alerts(): List<CoachAlertDto> {
        // The return sits inside let, so the mapped alert list is the function's result.
        AlertList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/alerts") { proto() } })
            .let { return it.toDto() }
    }

    // ---- Daily briefing for a given date ----

    suspend fun briefing(date: String): DailySummaryDto {
        DailySummary.ADAPTER.decode(protobuf {
            client.get("/api/v1/coach/briefing") {
                proto()
                // date is sent unchanged as the single date query parameter, so the server decides
                // which day it names.
                parameter("date", date)
            }
        }).let { return it.toDto() }
    }

    // ---- Roster availability over the given number of days ----

    suspend fun availability(days: Int = 14): List<AthleteAvailabilityDto> =
        RosterAvailability.ADAPTER.decode(protobuf {
            client.get("/api/v1/coach/availability") {
                proto()
                // days defaults to 14 and is sent as an integer query parameter. Each athlete
                // entry of the decoded RosterAvailability is mapped to its own DTO.
                parameter("days", days)
            }
        }).athletes.map { it.toDto() }

    /** Coach feedback inbox, filtered by the given query parameters. */
    suspend fun feedback(filter: FeedbackFilter): FeedbackInboxResponse {
        val bytes = protobuf {
            client.get {
                // This sets the path with url() inside the builder, which produces the same
                // request as passing the path to get() directly.
                url("/api/v1/coach/feedback")
                proto()
                // filter.toQuery() supplies the query pairs, so the inbox is filtered only by what
                // that conversion produces.
                filter.toQuery().forEach { (k, v) -> parameter(k, v) }
            }
        }
        return FeedbackInbox.ADAPTER.decode(bytes).toDto()
    }

    suspend fun feedbackFilters(): FeedbackFiltersDto {
        // Fetches the filter choices the inbox offers and maps them with toDto, separately from
        // the inbox contents.
        val bytes = protobuf { client.get { url("/api/v1/coach/feedback/filters"); proto() } }
        return FeedbackFilters.ADAPTER.decode(bytes).toDto()
    }

    /** Posts the coach's reply notes for a feedback item. */
    suspend fun replyToFeedback(feedbackId: String, notes: String) {
        // protobuf() still reads the body, but the bytes are dropped, so this call exists only for
        // its side effect and its failure check.
        protobuf {
            client.post {
                method = HttpMethod.Post
                url("/api/v1/coach/feedback/$feedbackId/reply")
                proto()
                contentType(PROTOBUF)
                // The reply notes are wrapped in a ReplyFeedbackRequest and encoded as the
                // protobuf body.
                setBody(ReplyFeedbackRequest(notes).encode())
            }
        }
    }

    suspend fun acknowledgeFeedback(feedbackId: String) {
        // Sends a POST with no body. Success is signalled only by throwOnFailure not throwing.
        protobuf { client.post { method = HttpMethod.Post; url("/api/v1/coach/feedback/$feedbackId/acknowledge"); proto() } }
    }

  /**
   * The requests field of the decoded PendingRescheduleList is mapped element by element into
   * reschedule DTOs.
   */
  suspend fun rescheduleRequests(): List<RescheduleRequestDto> =
    PendingRescheduleList.ADAPTER.decode(
      protobuf { client.get("/api/v1/coach/reschedule-requests") { proto() } },
    ).requests.map { it.toDto() }

  /**
   * Loads the coach's workout templates and maps each one through its toDto extension.
   */
  suspend fun workoutTemplates(): List<WorkoutTemplateDto> =
    WorkoutTemplateList.ADAPTER.decode(
      protobuf { client.get("/api/v1/coach/workout-templates") { proto() } },
    ).templates.map { it.toDto() }

  /**
   * The athlete id selects whose assignments are listed, and each assignment in the response is
   * mapped to a DTO.
   */
  suspend fun assignedWorkouts(athleteId: String): List<AssignedWorkoutDto> =
    AssignedWorkoutList.ADAPTER.decode(
      protobuf { client.get("/api/v1/coach/athletes/$athleteId/assigned-workouts") { proto() } },
    ).assignments.map { it.toDto() }

  suspend fun assignWorkout(req: AssignWorkoutRequest) {
    protobuf {
      client.post("/api/v1/coach/assigned-workouts") {
        proto()
        contentType(PROTOBUF)
        // req.toProto() converts the request DTO to its wire message before encoding. The response
        // body is read and then ignored.
        setBody(req.toProto().encode())
      }
    }
  }

    // Suspending calls that reschedule, cancel, accept and decline a coach's assigned workouts
    // over the protobuf API.
    /* -- Calls --------------------------------------------------------- */

    /** Moves an assigned workout to the requested date (`PATCH /api/v1/coach/assigned-workouts/{id}`). */
    suspend fun rescheduleWorkout(assignmentId: String, req: RescheduleRequest) {
        protobuf {
            client.patch("/api/v1/coach/assigned-workouts/$assignmentId") {
                proto()
                contentType(PROTOBUF)
                // Only req.scheduledDate goes into the MoveAssignmentRequest body, so no other
                // field of the request object reaches the server.
                setBody(MoveAssignmentRequest(req.scheduledDate).encode())
            }
        }
    }

    /** Cancels an assigned workout (`DELETE /api/v1/coach/assigned-workouts/{id}`). */
    suspend fun cancelWorkout(assignmentId: String) {
        protobuf {
            // The DELETE sends no body. Any success status counts as done, and the response bytes
            // are discarded.
            client.delete("/api/v1/coach/assigned-workouts/$assignmentId") { proto() }
        }
    }

    /** Accepts a reschedule request (`POST .../reschedule-requests/{id}/accept`). */
    suspend fun acceptReschedule(assignmentId: String) {
        protobuf {
            // The id given here is placed in the reschedule-requests path, not the
            // assigned-workouts path used by rescheduleWorkout and cancelWorkout.
            client.post("/api/v1/coach/reschedule-requests/$assignmentId/accept") { proto() }
        }
    }

    /** Declines a reschedule request (`POST .../reschedule-requests/{id}/decline`). */
    suspend fun declineReschedule(assignmentId: String) {
        protobuf {
            client.post("/api/v1/coach/reschedule-requests/$assignmentId/decline") { proto() }
        }
    }

    // Holds the coach API calls that resolve an alert, read and update notification preferences,
    // and list crews, each sending protobuf messages over the HTTP client.
    // Declared elsewhere in this class:
    //   private fun HttpRequestBuilder.proto()
    //   private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray
    suspend fun resolveAlert(alertId: String, note: String?) {
        protobuf {
            client.post("/api/v1/coach/alerts/$alertId/resolve") {
                proto()
                contentType(PROTOBUF)
                // A null note is sent as an empty string, so a null note and an empty note produce
                // the same request.
                setBody(ResolveAlertRequest(note ?: "").encode())
            }
        }
    }

    /**
     * This path sits outside /api/v1/coach, yet the response is decoded the same way as the coach
     * calls.
     */
    suspend fun notificationPreferences(): NotificationPreferencesDto =
        NotificationPreferences.ADAPTER.decode(protobuf { client.get("/api/v1/notification-preferences") { proto() } }).toDto()

    suspend fun updateNotificationPreferences(req: UpdateNotificationPreferencesRequest): NotificationPreferencesDto =
        NotificationPreferences.ADAPTER.decode(
            protobuf {
                // The PUT answers with the stored preferences, so the caller gets the server's
                // view after the update rather than an echo of the request.
                client.put("/api/v1/notification-preferences") {
                    proto()
                    contentType(PROTOBUF)
                    setBody(req.toProto().encode())
                }
            }
        ).toDto()

    /**
     * Each crew in the decoded CrewList is mapped to a CrewDto.
     */
    suspend fun crews(): List<CrewDto> =
        CrewList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/crews") { proto() } }).crews.map { it.toDto() }

    /*
     * Every call reads a protobuf body, and the paths are relative, so the client must already carry
     * the host.
     */
    // ── Crew predictions — protobuf ──

    suspend fun crewPredictions(): CrewPredictionsDto {
        val p = protobuf { client.get("/api/v1/coach/crew-predictions") { proto() } }
        // The decoded CrewPredictions message is mapped to a single DTO covering all predictions.
        return CrewPredictions.ADAPTER.decode(p).toDto()
    }

    // A null athlete is sent as an empty id.
    suspend fun assignSeat(crewId: String, seat: String, athleteId: String?): CrewDto {
        val p = protobuf {
            client.put {
                method = HttpMethod.Put
                // The seat value goes into the path, and the response is the whole crew after the
                // change, decoded as a Crew.
                url("/api/v1/coach/crews/$crewId/seats/$seat")
                proto(); contentType(PROTOBUF)
                setBody(AssignSeatRequest(athlete_id = athleteId ?: "").encode())
            }
        }
        return Crew.ADAPTER.decode(p).toDto()
    }

    // GET /api/v1/coach/crews/{id}/log
    suspend fun crewLog(crewId: String): CrewLogResponse {
        // Reads the crew's log and maps the decoded CrewLog message with toDto.
        val p = protobuf { client.get("/api/v1/coach/crews/$crewId/log") { proto() } }
        return CrewLog.ADAPTER.decode(p).toDto()
    }

    suspend fun writeCrewLog(crewId: String, body: String, visibility: String): CrewLogEntryDto =
        CrewLogEntry.ADAPTER
            .decode(
                protobuf {
                    client.post("/api/v1/coach/crews/$crewId/log") {
                        proto()
                        contentType(PROTOBUF)
                        // body and visibility are sent as given. The response is the created
                        // entry, decoded as a single CrewLogEntry.
                        setBody(CreateCrewLogEntryRequest(body = body, visibility = visibility).encode())
                    }
                },
            )
            .toDto()

    suspend fun deleteCrewLogEntry(crewId: String, entryId: String): CrewLogEntryDto =
        CrewLogEntry.ADAPTER
            .decode(
                protobuf {
                    // The deleted entry comes back in the response body and is decoded like a
                    // newly written entry.
                    client.delete("/api/v1/coach/crews/$crewId/log/$entryId") {
                        proto()
                    }
                },
            )
            .toDto()

    suspend fun crewBoatRequests(crewId: String): BoatRequestsResponse =
        BoatRequestList.ADAPTER
            .decode(
                protobuf {
                    // Boat requests scoped to one crew. The inbox below returns the same message
                    // type but unwraps its data list.
                    client.get("/api/v1/coach/crews/$crewId/boat-requests") {
                        proto()
                    }
                },
            )
            .toDto()

    /** Sends a boat request for the given crew and equipment. */
    suspend fun requestBoat(
        crewId: String,
        equipmentId: String,
        message: String?,
    ): BoatRequestDto {
        val bytes = protobuf {
            client.post {
                method = HttpMethod.Post
                url("/api/v1/coach/crews/$crewId/boat-requests")
                proto()
                contentType(PROTOBUF)
                setBody(
                    CreateBoatRequestRequest(
                        equipment_id = equipmentId,
                        message = message.orEmpty(),
                    ).encode()
                )
            }
        }
        return BoatRequest.ADAPTER.decode(bytes).toDto()
    }

    /** Loads the boat-request inbox. */
    suspend fun boatRequestInbox(): List<BoatRequestDto> {
        val bytes = protobuf {
            client.get {
                url("/api/v1/coach/boat-requests/inbox")
                proto()
            }
        }
        // The decoded list is mapped to the same response DTO as crewBoatRequests, and only its
        // data list is returned.
        return BoatRequestList.ADAPTER.decode(bytes).toDto().data
    }

    /** Answers a boat request with a decision and an optional `responseMessage`. */
    suspend fun respondToBoatRequest(
        requestId: String,
        decision: String,
        responseMessage: String? = null,
    ): BoatRequestDto {
        val bytes = protobuf {
            client.put {
                method = HttpMethod.Put
                url("/api/v1/coach/boat-requests/$requestId")
                proto()
                contentType(PROTOBUF)
                setBody(
                    RespondBoatRequestRequest(
                        decision = decision,
                        response_message = responseMessage.orEmpty(),
                    ).encode()
                )
            }
        }
        return BoatRequest.ADAPTER.decode(bytes).toDto()
    }

    // ── Bulk assign ───────────────────────────────────────────────────────────

    @Throws(IOException::class)
    suspend fun bulkAssign(req: BulkAssignRequest): BulkAssignResult {
        val bytes = protobuf {
            client.post("/api/v1/coach/assigned-workouts/bulk") {
                proto()
                contentType(PROTOBUF)
                setBody(req.toProto().encode())
            }
        }
        // The proto type is written out in full because BulkAssignResult, the return type, is a
        // different type that shares its simple name.
        return app.caltetor.proto.v1.BulkAssignResult.ADAPTER.decode(bytes).toDto()
    }

    // ── Activity comments ──────────────────────────────────────────────────────

    suspend fun activityComments(activityId: String): List<ActivityCommentDto> {
        val bytes = protobuf {
            // Comments live under /api/v1/activities, not the coach prefix. Each Comment in the
            // list is mapped to a DTO.
            client.get("/api/v1/activities/$activityId/comments") { proto() }
        }
        return CommentList.ADAPTER.decode(bytes).comments.map { it.toDto() }
    }

    suspend fun addActivityComment(activityId: String, text: String): ActivityCommentDto {
        val bytes = protobuf {
            client.post("/api/v1/activities/$activityId/comments") {
                proto()
                contentType(PROTOBUF)
                // The comment text is wrapped in a NewComment message. The server's stored Comment
                // comes back and is returned.
                setBody(NewComment(text).encode())
            }
        }
        return Comment.ADAPTER.decode(bytes).toDto()
    }

    suspend fun removeAthlete(athleteId: String) {
        protobuf {
            // Sends a DELETE on the roster entry. The response bytes are ignored once the status
            // check passes.
            client.delete("/api/v1/coach/roster/$athleteId") { proto() }
        }
    }

    /** Fetches the coach's access requests. */
    suspend fun accessRequests(): List<AccessRequestDto> {
        // Decodes the AccessRequestList and maps the whole message to a list with toDto.
        val decoded = AccessRequestList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/access-requests") { proto() } })
        return decoded.toDto()
    }

    /** Fetches the available fitness test options. */
    suspend fun fitnessTestOptions(): List<FitnessTestOptionDto> {
        // Same endpoint as squadTestSetup. This projection maps the options to a list of option
        // DTOs.
        val decoded = FitnessTestOptions.ADAPTER.decode(protobuf { client.get("/api/v1/coach/fitness-tests/options") { proto() } })
        return decoded.toDto()
    }

    /** Squad setup: fetches the fitness test options and projects them to the squad add-test rows. */
    suspend fun squadTestSetup(): SquadSetupDto? {
        // Fetches the same options as fitnessTestOptions but projects them with toSquadDto, whose
        // result may be null.
        val decoded = FitnessTestOptions.ADAPTER.decode(protobuf { client.get("/api/v1/coach/fitness-tests/options") { proto() } })
        return decoded.toSquadDto()
    }

    /** Records a fitness test (POST, protobuf body). */
    suspend fun recordFitnessTest(req: RecordFitnessTestRequest) {
        // The request DTO is converted with toProto and sent as a protobuf body. Any success
        // status counts as recorded.
        protobuf { client.post("/api/v1/coach/fitness-tests") { proto(); contentType(PROTOBUF); setBody(req.toProto().encode()) } }
    }

    /**
     * Records a whole squad's fitness test in one batch (`POST /api/v1/coach/fitness-tests/squad`).
     *
     * Two outcomes come back typed instead of as an exception:
     *
     *  - [SquadSaveOutcome.Saved] -- carries the number of tests the API recorded.
     *  - [SquadSaveOutcome.Refused] -- `422` with a protobuf body of [SquadRowError]s, keyed by
     *    athlete id so each error can be shown next to its row.
     *
     * Any other failure is thrown by [throwOnFailure].
     */
    suspend fun recordSquadTest(req: RecordSquadTestRequest): SquadSaveOutcome {
        // Uses client.post directly instead of protobuf(), because a 422 must be inspected before
        // throwOnFailure would turn it into an exception.
        val response: HttpResponse = client.post("/api/v1/coach/fitness-tests/squad") {
            proto()
            contentType(PROTOBUF)
            setBody(req.toProto().encode())
        }

        // Only a 422 with a protobuf body carries per-row errors; everything else goes through
        // throwOnFailure.
        if (response.status.value == HttpStatusCode.UnprocessableEntity.value && response.isProtobuf()) {
            val errors = SquadErgTestResult.ADAPTER.decode(response.readRawBytes()).row_errors
            // associate keeps the last error for a repeated athlete_id. If two row errors both
            // name athlete "a1", the map holds only the second one's fields.
            return SquadSaveOutcome.Refused(errors.associate { it.athlete_id to it.fields })
        }

        // A 422 without a protobuf body also reaches this point, so throwOnFailure handles it like
        // any other failed status.
        throwOnFailure(response)
        val result = SquadErgTestResult.ADAPTER.decode(response.readRawBytes())
        // The result is the number of entries in tests, so a response with 8 recorded tests gives
        // Saved(8).
        return SquadSaveOutcome.Saved(result.tests.size)
    }

    /**
     * The coach's step tests (`GET /api/v1/coach/step-tests`).
     *
     * [date] is sent as the `date` query parameter; when it is null the parameter is omitted.
     */
    suspend fun stepTests(date: String? = null): List<StepTestDto> {
        val bytes = protobuf {
            client.get("/api/v1/coach/step-tests") {
                proto()
                date?.let { parameter("date", it) }
            }
        }
        return StepTestList.ADAPTER.decode(bytes).toDto()
    }

    /**
     * Adds one lactate sample to a recorded step test
     * (`POST /api/v1/coach/step-tests/{testId}/lactate`). [index] is the sample's position,
     * [lactate] its value and [sampledAt] when it was taken.
     */
    suspend fun recordLactate(testId: String, index: Int, lactate: Double, sampledAt: String) {
        protobuf {
            client.post("/api/v1/coach/step-tests/$testId/lactate") {
                proto()
                contentType(PROTOBUF)
                // recordLactateRequest builds the wire message from the sample's index, value and
                // time, and that message is encoded as the body.
                setBody(recordLactateRequest(index, lactate, sampledAt).encode())
            }
        }
    }

    suspend fun timingSessions(): List<TimingSessionDto> {
        val bytes = protobuf {
            // prepareGet builds an HttpStatement, and execute() runs it to give the HttpResponse
            // that protobuf() checks and reads.
            client.prepareGet { url("/api/v1/coach/timing-sessions"); proto() }.execute()
        }
        return TimingSessionList.ADAPTER.decode(bytes).sessions.map { it.toDto() }
    }

    suspend fun timingSession(id: String): TimingSessionDto {
        val bytes = protobuf {
            client.prepareGet { url("/api/v1/coach/timing-sessions/$id"); proto() }.execute()
        }
        // Loads a single timing session by id and maps the decoded TimingSession to a DTO.
        return TimingSession.ADAPTER.decode(bytes).toDto()
    }

    @Throws(IOException::class)
    suspend fun shareTiming(sessionId: String, kind: String, rotate: Boolean = false): TimingShareDto {
        val bytes = protobuf {
            client.preparePost {
                url("/api/v1/coach/timing-sessions/$sessionId/share")
                proto()
                contentType(PROTOBUF)
                // kind and rotate are packed into a ShareTimingRequest and converted with toProto.
                // rotate defaults to false.
                setBody(ShareTimingRequest(kind, rotate).toProto().encode())
            }.execute()
        }
        return TimingShare.ADAPTER.decode(bytes).toDto()
    }

    @Throws(IOException::class)
    suspend fun revokeTimingShare(sessionId: String, kind: String): TimingShareDto {
        val bytes = protobuf {
            client.prepareDelete {
                url("/api/v1/coach/timing-sessions/$sessionId/share")
                proto()
                // The DELETE has no body, so the share kind travels as the kind query parameter
                // instead of in a message.
                parameter("kind", kind)
            }.execute()
        }
        return TimingShare.ADAPTER.decode(bytes).toDto()
    }

    /**
     * POST /api/v1/coach/timing-sessions/sync — sends the timing session as
     * protobuf and decodes the session the server returns.
     */
    @Throws(IOException::class)
    suspend fun syncTiming(req: SyncTimingRequest): TimingSessionDto =
        TimingSession.ADAPTER.decode(
            protobuf {
                client.post("/api/v1/coach/timing-sessions/sync") {
                    // The whole sync request is converted with toProto, and the server's resulting
                    // session is returned decoded.
                    proto(); contentType(PROTOBUF); setBody(req.toProto().encode())
                }
            },
        ).toDto()

    suspend fun sessions(
        days: Int = 21,
        filter: SessionFilter = SessionFilter(),
    ): List<CoachSessionDto> =
        CoachSessionList.ADAPTER.decode(
            protobuf {
                client.get("/api/v1/coach/sessions") {
                    // days defaults to 21 and is added first, followed by every pair from
                    // filter.toQuery().
                    proto(); parameter("days", days)
                    filter.toQuery().forEach { (k, v) -> parameter(k, v) }
                }
            },
        ).sessions.map { it.toDto() }

    /**
     * Loads the choices available for sessions, kept separate from the session list, and maps them
     * with toDto.
     */
    suspend fun sessionOptions(): SessionOptionsDto =
        CoachSessionOptions.ADAPTER.decode(protobuf { client.get("/api/v1/coach/sessions/options") { proto() } }).toDto()

    /** Sends [req] to the server as a protobuf-encoded new session. */
    suspend fun createSession(req: CreateSessionRequestDto) {
        protobuf {
            client.post("/api/v1/coach/sessions") {
                // The new session is sent with toProto. The response body is read and dropped, so
                // nothing about the created session is returned.
                proto(); contentType(PROTOBUF); setBody(req.toProto().encode())
            }
        }
    }

    suspend fun sessionResults(id: String): List<WorkoutResultTableDto> {
        // The decoded SessionResults message is mapped to a list of result tables with toDto.
        return SessionResults.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/sessions/$id/results") { proto() } }
        ).toDto()
    }

    /** The session's message thread. */
    suspend fun sessionMessages(id: String): List<SessionMessageDto> {
        return SessionMessageList.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/sessions/$id/messages") { proto() } }
        ).toDto()
    }

    /**
     * Marks the recorded sets of a session as attended. Returns how many it
     * marked.
     */
    suspend fun markRecordedAttended(sessionId: String): Int {
        // Returns the marked field of the decoded MarkedCount, which is the number the server
        // reports it marked.
        return MarkedCount.ADAPTER.decode(
            protobuf { client.post("/api/v1/coach/sessions/$sessionId/mark-recorded") { proto() } }
        ).marked
    }

    /**
     * Lists pending change requests by mapping each entry of the decoded CoachChangeRequestList.
     */
    suspend fun changeRequests(): List<ChangeRequestDto> =
        CoachChangeRequestList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/change-requests") { proto() } })
            .requests.map { it.toDto() }

    suspend fun acceptChangeRequest(requestId: String) {
        // Sends a POST with no body. Only the status check decides success.
        protobuf { client.post("/api/v1/coach/change-requests/$requestId/accept") { proto() } }
    }

    /** Marks the session's remaining attendees server-side and returns the newly marked count. */
    suspend fun markRemainingAttended(sessionId: String): Int =
        MarkedCount.ADAPTER.decode(protobuf { client.post("/api/v1/coach/sessions/$sessionId/mark-remaining") { proto() } }).marked

    suspend fun sendBulkMark(sessionId: String, kind: String) {
        // Only the exact string "recorded" selects mark-recorded. Any other kind, including
        // "remaining" or an unknown value, posts to mark-remaining. Unlike the two methods above,
        // the marked count is discarded.
        val path = if (kind == "recorded") "mark-recorded" else "mark-remaining"
        protobuf { client.post("/api/v1/coach/sessions/$sessionId/$path") { proto() } }
    }

    /** Decline a pending change request. */
    suspend fun declineChangeRequest(requestId: String) {
        // Mirrors acceptChangeRequest with the decline path. The response body is ignored.
        protobuf { client.post("/api/v1/coach/change-requests/$requestId/decline") { proto() } }
    }

    /** Coach: one session (protobuf). */
    suspend fun session(id: String): CoachSessionDto {
        // Loads one session by id and maps the decoded CoachSession to a DTO.
        val bytes = protobuf { client.get("/api/v1/coach/sessions/$id") { proto() } }
        return CoachSession.ADAPTER.decode(bytes).toDto()
    }
    suspend fun markAttendance(sessionId: String, userId: String, status: String) {
        protobuf {
            client.post("/api/v1/coach/sessions/$sessionId/attendance") {
                // userId and status go into a MarkAttendanceRequest unchanged. Any success status
                // counts as done, and nothing is returned.
                proto(); contentType(PROTOBUF); setBody(MarkAttendanceRequest(userId, status).encode())
            }
        }
    }
    suspend fun setWorkoutStatus(assignmentId: String, status: String) {
        protobuf {
            client.post("/api/v1/coach/assigned-workouts/$assignmentId/status") {
                // status is wrapped in an AssignmentStatusRequest and posted to the assignment's
                // status path. The response bytes are ignored.
                proto(); contentType(PROTOBUF); setBody(AssignmentStatusRequest(status).encode())
            }
        }
    }
}

/**
 * A file-private constant for application/x-protobuf, used both as the Accept value in proto() and
 * as the Content-Type of every encoded request body.
 */
private val PROTOBUF = ContentType("application", "x-protobuf")
