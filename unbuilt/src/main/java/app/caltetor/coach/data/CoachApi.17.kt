package app.caltetor.coach.data

import app.caltetor.proto.v1.CoachSessionList
import app.caltetor.proto.v1.CoachSessionOptions
import app.caltetor.proto.v1.timing.TimingSession
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType
import java.io.IOException

class CoachApi(
    private val client: HttpClient,
) {

    /**
     * POST /api/v1/coach/timing-sessions/sync — sends the timing session as
     * protobuf and decodes the session the server returns.
     */
    @Throws(IOException::class)
    suspend fun syncTiming(req: SyncTimingRequest): TimingSessionDto =
        TimingSession.ADAPTER.decode(
            protobuf {
                client.post("/api/v1/coach/timing-sessions/sync") {
                    // The body is raw encoded protobuf bytes, so the protobuf content type must
                    // stay in step with setBody.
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
                    proto(); parameter("days", days)
                    // Filter entries follow "days"; Ktor's parameter() appends rather than
                    // replaces, so a repeated key is sent as a second value.
                    filter.toQuery().forEach { (k, v) -> parameter(k, v) }
                }
            },
        ).sessions.map { it.toDto() }

    suspend fun sessionOptions(): SessionOptionsDto =
        CoachSessionOptions.ADAPTER.decode(protobuf { client.get("/api/v1/coach/sessions/options") { proto() } }).toDto()

}
