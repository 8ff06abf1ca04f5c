package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.AssignSeatRequest
import app.caltetor.proto.v1.coach.Crew
import app.caltetor.proto.v1.coach.CrewLog
import app.caltetor.proto.v1.prediction.CrewPredictions
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

// ── Crew predictions — wire: protobuf ────────────────────────────────

data class PredictedSplitsDto(
    val m500Sec: Float,
    val m1000Sec: Float,
    val m1500Sec: Float,
    val m2000Sec: Float,
)

data class CrewPredictionsDto(
    val boatspeedMs: Double,
    val distMeters: Double,
    val predictedTimeSec: Double,
    val perSeat: List<SeatPredictionDto>,
    val predictedSplits: PredictedSplitsDto?,
)

// ── Crew composition — wire: protobuf ────────────────────────────────

data class CrewDto(
    val id: String,
    val orgUnit: String,
    val name: String,
    val event: EventDto,
    val type: CrewType,
    val category: CrewCategory,
    val side: CrewSide,
    val seats: List<CrewSeatDto>,
)

// ── Crew log — wire: protobuf ────────────────────────────────────────

data class CrewLogResponse(
    val entries: List<CrewLog.CrewLogEntry>,   // proto type
    val nextCursor: String?,
)

/**
 * Every call reads a protobuf body, and the paths are relative, so the client must already carry
 * the host.
 */
class CoachApi(private val client: HttpClient) {

    // ── Crew predictions — protobuf ──

    suspend fun crewPredictions(): CrewPredictionsDto {
        val p = protobuf { client.get("/api/v1/coach/crew-predictions") { proto() } }
        // Wire's decode throws on malformed or truncated bytes; nothing here catches it, so the
        // error reaches the caller.
        return CrewPredictions.ADAPTER.decode(p).toDto()
    }

    // A null athlete is sent as an empty id.
    suspend fun assignSeat(crewId: String, seat: String, athleteId: String?): CrewDto {
        val p = protobuf {
            client.put {
                method = HttpMethod.Put
                url("/api/v1/coach/crews/$crewId/seats/$seat")
                proto(); contentType(PROTOBUF)
                setBody(AssignSeatRequest(athlete_id = athleteId ?: "").encode())
            }
        }
        // The reply is decoded as a whole Crew, so callers get every seat back, not just the one
        // assigned.
        return Crew.ADAPTER.decode(p).toDto()
    }

    // GET /api/v1/coach/crews/{id}/log
    suspend fun crewLog(crewId: String): CrewLogResponse {
        val p = protobuf { client.get("/api/v1/coach/crews/$crewId/log") { proto() } }
        // Decoded with the same Wire adapter pattern, so malformed bytes throw here too.
        return CrewLog.ADAPTER.decode(p).toDto()
    }
}
