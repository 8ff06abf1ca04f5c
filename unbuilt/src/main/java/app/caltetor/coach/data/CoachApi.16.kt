package app.caltetor.coach.data

import app.caltetor.proto.v1.timing.TimingSession
import app.caltetor.proto.v1.timing.TimingSessionList
import app.caltetor.proto.v1.timing.TimingShare
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.contentType
import java.io.IOException

/**
 * Paths are relative, so the HttpClient must be configured with the host.
 */
class CoachApi(private val client: HttpClient) {

    suspend fun timingSessions(): List<TimingSessionDto> {
        val bytes = protobuf {
            client.prepareGet { url("/api/v1/coach/timing-sessions"); proto() }.execute()
        }
        // A response with no sessions decodes to an empty list, not an error.
        return TimingSessionList.ADAPTER.decode(bytes).sessions.map { it.toDto() }
    }

    suspend fun timingSession(id: String): TimingSessionDto {
        val bytes = protobuf {
            client.prepareGet { url("/api/v1/coach/timing-sessions/$id"); proto() }.execute()
        }
        return TimingSession.ADAPTER.decode(bytes).toDto()
    }

    @Throws(IOException::class)
    suspend fun shareTiming(sessionId: String, kind: String, rotate: Boolean = false): TimingShareDto {
        val bytes = protobuf {
            client.preparePost {
                url("/api/v1/coach/timing-sessions/$sessionId/share")
                proto()
                contentType(PROTOBUF)
                // The request message is encoded to bytes before setBody to match the protobuf
                // content type set above.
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
                // DELETE carries no body here, so kind goes as a query parameter, while
                // shareTiming sends it inside the encoded request on the same path.
                parameter("kind", kind)
            }.execute()
        }
        return TimingShare.ADAPTER.decode(bytes).toDto()
    }

}
