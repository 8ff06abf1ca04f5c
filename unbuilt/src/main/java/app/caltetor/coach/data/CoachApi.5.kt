package app.caltetor.coach.data

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.RosterAvailability
import app.caltetor.proto.v1.coach.AlertList
import app.caltetor.proto.v1.coach.DailySummary
import app.caltetor.proto.v1.course.CourseBoard
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import java.io.IOException

class CoachApi(private val client: HttpClient) {

    // ---- Course board ----

    /**
     * One course's board. Returns null when the server answers 404;
     * any other HTTP error is rethrown.
     */
    @Throws(ApiException.Http::class, IOException::class)
    suspend fun courseBoard(courseId: String, query: BoardQuery): CourseBoardDto? {
        return try {
            // Each key/value pair from query.params() becomes its own query parameter. If it
            // yields nothing, the board is requested without filters.
            val bytes = protobuf { client.get("/api/v1/coach/courses/$courseId/board") { proto(); query.params().forEach { (k, v) -> parameter(k, v) } } }
            CourseBoard.ADAPTER.decode(bytes).toDto()
        } catch (e: ApiException.Http) {
            if (e.status == HttpStatusCode.NotFound.value) null else throw e
        }
    }

    // ---- Coach alerts ----

    suspend fun alerts(): List<CoachAlertDto> {
        // Unlike courseBoard, no HTTP status is caught here, so a 404 reaches the caller as an
        // exception instead of an empty list.
        AlertList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/alerts") { proto() } })
            .let { return it.toDto() }
    }

    // ---- Daily briefing for a given date ----

    suspend fun briefing(date: String): DailySummaryDto {
        DailySummary.ADAPTER.decode(protobuf {
            client.get("/api/v1/coach/briefing") {
                proto()
                // The date string is sent exactly as given. Its format is not checked here.
                parameter("date", date)
            }
        }).let { return it.toDto() }
    }

    // ---- Roster availability over the given number of days ----

    suspend fun availability(days: Int = 14): List<AthleteAvailabilityDto> =
        RosterAvailability.ADAPTER.decode(protobuf {
            client.get("/api/v1/coach/availability") {
                proto()
                // days is not range-checked here. Zero or negative values go to the server
                // unchanged.
                parameter("days", days)
            }
        }).athletes.map { it.toDto() }

}
