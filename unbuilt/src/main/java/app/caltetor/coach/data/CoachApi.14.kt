package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.AccessRequestList
import app.caltetor.proto.v1.tests.FitnessTestOptions
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.contentType

/**
 * Paths are relative, so the client must be set up with a base URL.
 */
class CoachApi(private val client: HttpClient) {

    /** Fetches the coach's access requests. */
    suspend fun accessRequests(): List<AccessRequestDto> {
        val decoded = AccessRequestList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/access-requests") { proto() } })
        return decoded.toDto()
    }

    /** Fetches the available fitness test options. */
    suspend fun fitnessTestOptions(): List<FitnessTestOptionDto> {
        val decoded = FitnessTestOptions.ADAPTER.decode(protobuf { client.get("/api/v1/coach/fitness-tests/options") { proto() } })
        return decoded.toDto()
    }

    /** Squad setup: fetches the fitness test options and projects them to the squad add-test rows. */
    suspend fun squadTestSetup(): SquadSetupDto? {
        // This hits the same endpoint as fitnessTestOptions, so calling both makes two requests.
        val decoded = FitnessTestOptions.ADAPTER.decode(protobuf { client.get("/api/v1/coach/fitness-tests/options") { proto() } })
        // The result can be null, so callers must handle that case.
        return decoded.toSquadDto()
    }

    /** Records a fitness test (POST, protobuf body). */
    suspend fun recordFitnessTest(req: RecordFitnessTestRequest) {
        // The response body is never decoded; returning means only that the call completed.
        protobuf { client.post("/api/v1/coach/fitness-tests") { proto(); contentType(PROTOBUF); setBody(req.toProto().encode()) } }
    }
}
