package app.caltetor.coach.data

import app.caltetor.proto.v1.CoachChangeRequestList
import app.caltetor.proto.v1.MarkedCount
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post

class CoachApi(private val client: HttpClient) {

    suspend fun changeRequests(): List<ChangeRequestDto> =
        CoachChangeRequestList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/change-requests") { proto() } })
            .requests.map { it.toDto() }

    suspend fun acceptChangeRequest(requestId: String) {
        protobuf { client.post("/api/v1/coach/change-requests/$requestId/accept") { proto() } }
    }

    /** Marks the session's remaining attendees server-side and returns the newly marked count. */
    suspend fun markRemainingAttended(sessionId: String): Int =
        MarkedCount.ADAPTER.decode(protobuf { client.post("/api/v1/coach/sessions/$sessionId/mark-remaining") { proto() } }).marked

    suspend fun sendBulkMark(sessionId: String, kind: String) {
        // Only the exact string "recorded" selects mark-recorded. Any other kind, including an
        // empty or misspelled one, posts to mark-remaining.
        val path = if (kind == "recorded") "mark-recorded" else "mark-remaining"
        // The response is discarded, so unlike markRemainingAttended no marked count comes back to
        // the caller.
        protobuf { client.post("/api/v1/coach/sessions/$sessionId/$path") { proto() } }
    }
}
