package app.caltetor.coach.data

import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.coach.AthleteState
import app.caltetor.proto.v1.coach.MorningHrv
import app.caltetor.proto.v1.coach.Roster
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Calls the coach endpoints. They return **protobuf**: we fetch the raw bytes, decode them via the
 * coach adapters, and map the wire models into DTOs.
 */
class CoachApi(private val client: HttpClient) {

    private var cachedMapConfig: MapConfigDto? = null

    suspend fun roster(): List<RosterRowDto> {
        val bytes = protobuf {
            client.get("/api/v1/coach/roster") {
                proto()
            }
        }
        // Decoding throws on a body that isn't a valid Roster message. Nothing in this class
        // catches it, so the failure reaches the caller.
        return Roster.ADAPTER.decode(bytes).toDto()
    }

    suspend fun athleteState(athleteId: String): AthleteStateDto {
        val bytes = protobuf {
            client.get("/api/v1/coach/athletes/$athleteId/state") {
                proto()
            }
        }
        return AthleteState.ADAPTER.decode(bytes).toDto()
    }

    suspend fun athleteForm(athleteId: String, start: String, end: String): FitnessForm {
        val bytes = protobuf {
            client.get("/api/v1/coach/athletes/$athleteId/form") {
                proto()
                // start and end are sent as given, and this class never checks their format.
                parameter("start_date", start)
                parameter("end_date", end)
            }
        }
        // Unlike the other calls, this returns the wire model itself, with no DTO mapping.
        return FitnessForm.ADAPTER.decode(bytes)
    }

    suspend fun athleteHrv(athleteId: String, start: String, end: String): MorningHrvDto {
        val bytes = protobuf {
            client.get("/api/v1/coach/athletes/$athleteId/hrv") {
                proto()
                parameter("start_date", start)
                parameter("end_date", end)
            }
        }
        return MorningHrv.ADAPTER.decode(bytes).toDto()
    }

    /**
     * Every request here must send this Accept header, because each response body is decoded as
     * protobuf rather than JSON.
     */
    private fun HttpRequestBuilder.proto() {
        accept(PROTOBUF)
    }

}
