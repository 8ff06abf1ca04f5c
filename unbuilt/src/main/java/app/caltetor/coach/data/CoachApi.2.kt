package app.caltetor.coach.data

import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ChooseSourcesRequest
import app.caltetor.proto.v1.SourceChoice
import app.caltetor.proto.v1.Workout
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.contentType
import java.io.IOException

class CoachApi(
  private val client: HttpClient,
) {

  /**
   * Runs the request, throws on a failed response and returns the raw body
   * bytes.
   */
  private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray {
    val response = request()
    // Checked before the body is read, so an error response is never handed to a protobuf decoder
    // as if it were a message.
    throwOnFailure(response)
    return response.readRawBytes()
  }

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
    // The reply is decoded as a whole Activity, so the result reflects the server's state after
    // the choices.
    val activity = Activity.ADAPTER.decode(
      protobuf {
        client.post("/api/v1/coach/activities/$activityId/sources/choices") {
          proto()
          contentType(PROTOBUF)
          // Each map entry becomes one SourceChoice of metric and source, so every metric appears
          // at most once. An empty map still sends a request with no choices.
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
}
