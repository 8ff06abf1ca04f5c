package app.caltetor.coach.data

import app.caltetor.proto.v1.MarkedCount
import app.caltetor.proto.v1.coach.SessionMessageList
import app.caltetor.proto.v1.coach.SessionResults
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

/**
 * Paths are relative, so they resolve against the base the client is set up with.
 */
class CoachApi(private val client: HttpClient) {
    /** Sends [req] to the server as a protobuf-encoded new session. */
    suspend fun createSession(req: CreateSessionRequestDto) {
        // Nothing is read from the reply.
        protobuf {
            client.post("/api/v1/coach/sessions") {
                // The request is converted to its proto form and encoded to bytes, with a content
                // type to match.
                proto(); contentType(PROTOBUF); setBody(req.toProto().encode())
            }
        }
    }

    /**
     * The whole reply is decoded as one SessionResults message, then mapped to table DTOs.
     */
    suspend fun sessionResults(id: String): List<WorkoutResultTableDto> {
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
        // Only the marked field of the reply is returned.
        return MarkedCount.ADAPTER.decode(
            protobuf { client.post("/api/v1/coach/sessions/$sessionId/mark-recorded") { proto() } }
        ).marked
    }
}
