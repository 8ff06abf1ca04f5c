package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.FeedbackFilters
import app.caltetor.proto.v1.coach.FeedbackInbox
import app.caltetor.proto.v1.coach.ReplyFeedbackRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Every path here starts with "/", so requests go to whatever host the given client is set up to
 * use.
 */
class CoachApi(
    private val client: HttpClient,
) {
    /** Coach feedback inbox, filtered by the given query parameters. */
    suspend fun feedback(filter: FeedbackFilter): FeedbackInboxResponse {
        val bytes = protobuf {
            client.get {
                url("/api/v1/coach/feedback")
                proto()
                filter.toQuery().forEach { (k, v) -> parameter(k, v) }
            }
        }
        // Wire's decode throws on malformed bytes, so a bad response body fails this call rather
        // than yielding an empty inbox.
        return FeedbackInbox.ADAPTER.decode(bytes).toDto()
    }

    suspend fun feedbackFilters(): FeedbackFiltersDto {
        val bytes = protobuf { client.get { url("/api/v1/coach/feedback/filters"); proto() } }
        return FeedbackFilters.ADAPTER.decode(bytes).toDto()
    }

    /** Posts the coach's reply notes for a feedback item. */
    suspend fun replyToFeedback(feedbackId: String, notes: String) {
        // The response body is not used; only completing the call matters.
        protobuf {
            client.post {
                method = HttpMethod.Post
                url("/api/v1/coach/feedback/$feedbackId/reply")
                proto()
                // Declares the body type because the body is raw encoded protobuf bytes.
                contentType(PROTOBUF)
                setBody(ReplyFeedbackRequest(notes).encode())
            }
        }
    }

    suspend fun acknowledgeFeedback(feedbackId: String) {
        // Sends no body; the feedback id in the path is the only input.
        protobuf { client.post { method = HttpMethod.Post; url("/api/v1/coach/feedback/$feedbackId/acknowledge"); proto() } }
    }

}
