package app.caltetor.coach.data

import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.social.CommentList
import app.caltetor.proto.v1.social.NewComment
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import java.io.IOException

class CoachApi(private val client: HttpClient) {

    // ── Bulk assign ───────────────────────────────────────────────────────────

    @Throws(IOException::class)
    suspend fun bulkAssign(req: BulkAssignRequest): BulkAssignResult {
        val bytes = protobuf {
            client.post("/api/v1/coach/assigned-workouts/bulk") {
                proto()
                // Only requests that send a body set a content type.
                contentType(PROTOBUF)
                setBody(req.toProto().encode())
            }
        }
        // The bare name BulkAssignResult is the return type, so the wire type must be fully
        // qualified to decode it.
        return app.caltetor.proto.v1.BulkAssignResult.ADAPTER.decode(bytes).toDto()
    }

    // ── Activity comments ──────────────────────────────────────────────────────

    suspend fun activityComments(activityId: String): List<ActivityCommentDto> {
        val bytes = protobuf {
            client.get("/api/v1/activities/$activityId/comments") { proto() }
        }
        // A reply with no comments gives an empty list.
        return CommentList.ADAPTER.decode(bytes).comments.map { it.toDto() }
    }

    suspend fun addActivityComment(activityId: String, text: String): ActivityCommentDto {
        val bytes = protobuf {
            client.post("/api/v1/activities/$activityId/comments") {
                proto()
                contentType(PROTOBUF)
                setBody(NewComment(text).encode())
            }
        }
        return Comment.ADAPTER.decode(bytes).toDto()
    }

    /**
     * The response body is never decoded.
     */
    suspend fun removeAthlete(athleteId: String) {
        protobuf {
            client.delete("/api/v1/coach/roster/$athleteId") { proto() }
        }
    }
}
