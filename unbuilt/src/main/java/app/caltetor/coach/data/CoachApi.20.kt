package app.caltetor.coach.data

import app.caltetor.proto.v1.AssignmentStatusRequest
import app.caltetor.proto.v1.CoachSession
import app.caltetor.proto.v1.MarkAttendanceRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

/**
 * Every call runs inside protobuf and sets proto(); only session reads a response body.
 */
class CoachApi(private val client: HttpClient) {
    /** Decline a pending change request. */
    suspend fun declineChangeRequest(requestId: String) {
        protobuf { client.post("/api/v1/coach/change-requests/$requestId/decline") { proto() } }
    }

    /** Coach: one session (protobuf). */
    suspend fun session(id: String): CoachSessionDto {
        val bytes = protobuf { client.get("/api/v1/coach/sessions/$id") { proto() } }
        // Malformed bytes make the Wire adapter's decode throw before toDto runs.
        return CoachSession.ADAPTER.decode(bytes).toDto()
    }
    suspend fun markAttendance(sessionId: String, userId: String, status: String) {
        protobuf {
            client.post("/api/v1/coach/sessions/$sessionId/attendance") {
                // userId and status go into MarkAttendanceRequest as given, in that order.
                proto(); contentType(PROTOBUF); setBody(MarkAttendanceRequest(userId, status).encode())
            }
        }
    }
    suspend fun setWorkoutStatus(assignmentId: String, status: String) {
        protobuf {
            client.post("/api/v1/coach/assigned-workouts/$assignmentId/status") {
                proto(); contentType(PROTOBUF); setBody(AssignmentStatusRequest(status).encode())
            }
        }
    }
}
