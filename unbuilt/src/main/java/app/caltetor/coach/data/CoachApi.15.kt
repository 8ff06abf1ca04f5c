package app.caltetor.coach.data

import app.caltetor.core.network.isProtobuf
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.tests.SquadErgTestResult
import app.caltetor.proto.v1.tests.SquadRowError
import app.caltetor.proto.v1.tests.StepTestList
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

class CoachApi(private val client: HttpClient) {

    /**
     * Records a whole squad's fitness test in one batch (`POST /api/v1/coach/fitness-tests/squad`).
     *
     * Two outcomes come back typed instead of as an exception:
     *
     *  - [SquadSaveOutcome.Saved] -- carries the number of tests the API recorded.
     *  - [SquadSaveOutcome.Refused] -- `422` with a protobuf body of [SquadRowError]s, keyed by
     *    athlete id so each error can be shown next to its row.
     *
     * Any other failure is thrown by [throwOnFailure].
     */
    suspend fun recordSquadTest(req: RecordSquadTestRequest): SquadSaveOutcome {
        val response: HttpResponse = client.post("/api/v1/coach/fitness-tests/squad") {
            proto()
            contentType(PROTOBUF)
            setBody(req.toProto().encode())
        }

        // Only a 422 with a protobuf body carries per-row errors; everything else goes through
        // throwOnFailure.
        if (response.status.value == HttpStatusCode.UnprocessableEntity.value && response.isProtobuf()) {
            // A refusal reuses the result message, but only its row_errors are read, so any tests
            // it lists are ignored.
            val errors = SquadErgTestResult.ADAPTER.decode(response.readRawBytes()).row_errors
            // associate keeps the last entry when two errors share an athlete id, so earlier
            // errors for that athlete are dropped.
            return SquadSaveOutcome.Refused(errors.associate { it.athlete_id to it.fields })
        }

        // This must stay after the 422 branch, so a protobuf 422 is returned as Refused before any
        // failure is thrown here.
        throwOnFailure(response)
        val result = SquadErgTestResult.ADAPTER.decode(response.readRawBytes())
        // The count is how many tests the response lists, not how many were sent; for example, 8
        // rows sent and 7 returned gives Saved(7).
        return SquadSaveOutcome.Saved(result.tests.size)
    }

    /**
     * The coach's step tests (`GET /api/v1/coach/step-tests`).
     *
     * [date] is sent as the `date` query parameter; when it is null the parameter is omitted.
     */
    suspend fun stepTests(date: String? = null): List<StepTestDto> {
        val bytes = protobuf {
            client.get("/api/v1/coach/step-tests") {
                proto()
                date?.let { parameter("date", it) }
            }
        }
        return StepTestList.ADAPTER.decode(bytes).toDto()
    }

    /**
     * Adds one lactate sample to a recorded step test
     * (`POST /api/v1/coach/step-tests/{testId}/lactate`). [index] is the sample's position,
     * [lactate] its value and [sampledAt] when it was taken.
     */
    suspend fun recordLactate(testId: String, index: Int, lactate: Double, sampledAt: String) {
        protobuf {
            client.post("/api/v1/coach/step-tests/$testId/lactate") {
                proto()
                contentType(PROTOBUF)
                setBody(recordLactateRequest(index, lactate, sampledAt).encode())
            }
        }
    }

}
