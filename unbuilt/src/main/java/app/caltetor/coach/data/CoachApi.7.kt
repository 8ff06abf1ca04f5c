package app.caltetor.coach.data

import app.caltetor.proto.v1.AssignedWorkoutList
import app.caltetor.proto.v1.PendingRescheduleList
import app.caltetor.proto.v1.WorkoutTemplateList
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

/**
 * Each read decodes the whole response as one protobuf list message, then maps every entry to a
 * DTO.
 */
class CoachApi(
  private val client: HttpClient,
) {
  suspend fun rescheduleRequests(): List<RescheduleRequestDto> =
    PendingRescheduleList.ADAPTER.decode(
      protobuf { client.get("/api/v1/coach/reschedule-requests") { proto() } },
    ).requests.map { it.toDto() }

  suspend fun workoutTemplates(): List<WorkoutTemplateDto> =
    WorkoutTemplateList.ADAPTER.decode(
      protobuf { client.get("/api/v1/coach/workout-templates") { proto() } },
    ).templates.map { it.toDto() }

  /**
   * athleteId is placed into the path exactly as passed.
   */
  suspend fun assignedWorkouts(athleteId: String): List<AssignedWorkoutDto> =
    AssignedWorkoutList.ADAPTER.decode(
      protobuf { client.get("/api/v1/coach/athletes/$athleteId/assigned-workouts") { proto() } },
    ).assignments.map { it.toDto() }

  suspend fun assignWorkout(req: AssignWorkoutRequest) {
    protobuf {
      client.post("/api/v1/coach/assigned-workouts") {
        proto()
        // Declares the content type of the encoded message bytes set below.
        contentType(PROTOBUF)
        setBody(req.toProto().encode())
      }
    }
  }

}
