package app.caltetor.coach.data

import app.caltetor.proto.v1.MoveAssignmentRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

// Suspending calls that reschedule, cancel, accept and decline a coach's assigned workouts
// over the protobuf API.
class CoachApi(
    private val client: HttpClient,
) {
    /* -- Calls --------------------------------------------------------- */

    /** Moves an assigned workout to the requested date (`PATCH /api/v1/coach/assigned-workouts/{id}`). */
    suspend fun rescheduleWorkout(assignmentId: String, req: RescheduleRequest) {
        // The response is discarded, since every call here returns Unit; callers learn only
        // whether the call completed or threw.
        protobuf {
            client.patch("/api/v1/coach/assigned-workouts/$assignmentId") {
                proto()
                // Only this call sends a body, so it is the only one that sets a content type.
                contentType(PROTOBUF)
                // Only req.scheduledDate is encoded; the assignment is identified by the path, not
                // the message.
                setBody(MoveAssignmentRequest(req.scheduledDate).encode())
            }
        }
    }

    /** Cancels an assigned workout (`DELETE /api/v1/coach/assigned-workouts/{id}`). */
    suspend fun cancelWorkout(assignmentId: String) {
        protobuf {
            // No body is sent; the id in the path is the whole request.
            client.delete("/api/v1/coach/assigned-workouts/$assignmentId") { proto() }
        }
    }

    /** Accepts a reschedule request (`POST .../reschedule-requests/{id}/accept`). */
    suspend fun acceptReschedule(assignmentId: String) {
        protobuf {
            client.post("/api/v1/coach/reschedule-requests/$assignmentId/accept") { proto() }
        }
    }

    /** Declines a reschedule request (`POST .../reschedule-requests/{id}/decline`). */
    suspend fun declineReschedule(assignmentId: String) {
        protobuf {
            client.post("/api/v1/coach/reschedule-requests/$assignmentId/decline") { proto() }
        }
    }
}
