package app.caltetor.coach.data

import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.seat_race.SeatRace
import app.caltetor.proto.v1.seat_race.SeatRaceList
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Typed client for the coach seat-race endpoints (`/api/v1/coach/seat-races`).
 * Requests and responses are exchanged as raw protobuf bytes.
 */
internal class SeatRaceApi(private val client: HttpClient) {

    /** The caller's seat-race comparisons. */
    suspend fun list(): SeatRaceListDto {
        return SeatRaceList.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/seat-races") { proto() } }
        ).toDto()
    }

    /** One seat-race comparison by its id. */
    suspend fun seatRace(id: String): SeatRaceDto {
        return SeatRace.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/seat-races/$id") { proto() } }
        ).toDto()
    }

    /** Pushes [series] to the server and returns the stored comparison. */
    suspend fun sync(series: SeatRaceDto): SeatRaceDto {
        // The returned value is decoded from the server's response, so it can differ from series.
        return SeatRace.ADAPTER.decode(
            protobuf {
                client.post {
                    method = HttpMethod.Post
                    url("/api/v1/coach/seat-races/sync")
                    proto()
                    contentType(SEAT_RACE_PROTOBUF)
                    // The body is the sync message built from series, not series itself.
                    setBody(series.toSync().encode())
                }
            }
        ).toDto()
    }

    /**
     * Every request asks for the seat-race protobuf type, because each response body goes straight
     * to a protobuf adapter.
     */
    private fun HttpRequestBuilder.proto() {
        accept(SEAT_RACE_PROTOBUF)
    }

    /** Runs [request], fails on an error response and returns the raw response body. */
    private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray {
        val response = request()
        // Checked before the body is read, so an error response never reaches the protobuf
        // adapters as if it were a seat race.
        response.throwOnFailure()
        return response.readRawBytes()
    }
}
