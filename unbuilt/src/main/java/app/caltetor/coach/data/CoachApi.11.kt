package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.BoatRequestList
import app.caltetor.proto.v1.coach.CreateCrewLogEntryRequest
import app.caltetor.proto.v1.coach.CrewLogEntry
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

class CoachApi(private val client: HttpClient) {

    /**
     * Posts a new crew log entry and returns it as decoded from the response.
     */
    suspend fun writeCrewLog(crewId: String, body: String, visibility: String): CrewLogEntryDto =
        CrewLogEntry.ADAPTER
            .decode(
                protobuf {
                    client.post("/api/v1/coach/crews/$crewId/log") {
                        proto()
                        // The body is the raw encoded CreateCrewLogEntryRequest, so the content
                        // type must say PROTOBUF.
                        contentType(PROTOBUF)
                        setBody(CreateCrewLogEntryRequest(body = body, visibility = visibility).encode())
                    }
                },
            )
            .toDto()

    /**
     * Returns the entry decoded from the delete response, so the response body must be a
     * CrewLogEntry.
     */
    suspend fun deleteCrewLogEntry(crewId: String, entryId: String): CrewLogEntryDto =
        CrewLogEntry.ADAPTER
            .decode(
                protobuf {
                    client.delete("/api/v1/coach/crews/$crewId/log/$entryId") {
                        proto()
                    }
                },
            )
            .toDto()

    suspend fun crewBoatRequests(crewId: String): BoatRequestsResponse =
        BoatRequestList.ADAPTER
            .decode(
                protobuf {
                    client.get("/api/v1/coach/crews/$crewId/boat-requests") {
                        proto()
                    }
                },
            )
            .toDto()

}
