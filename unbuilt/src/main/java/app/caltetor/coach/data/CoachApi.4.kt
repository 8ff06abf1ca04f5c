package app.caltetor.coach.data

import app.caltetor.proto.v1.course.CourseList
import app.caltetor.proto.v1.tests.ErgLeaderboard
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.isSuccess

class CoachApi(
    private val client: HttpClient,
) {
    /** PNG bytes for a raster tile.
     *  Returns null when the response status is not a success. */
    suspend fun mapTile(theme: String, z: Int, x: Int, y: Int): ByteArray? {
        val resp = client.get("/api/v1/map/tiles/$theme/$z/$x/$y") { accept(ContentType.Image.PNG) }
        if (!resp.status.isSuccess()) return null
        return resp.readRawBytes()
    }

    suspend fun ergLeaderboard(
        testType: String,
        ageGroup: String? = null,
        ageAdjusted: Boolean = false,
        machineType: String = "concept2",
    ): CoachErgResponse {
        val resp = ErgLeaderboard.ADAPTER.decode(
            protobuf {
                client.get("/api/v1/coach/erg") {
                    proto()
                    parameter("test_type", testType)
                    // Omitted entirely when null rather than sent as an empty value, so the
                    // request carries no age filter.
                    if (ageGroup != null) parameter("age_group", ageGroup)
                    // Sent only when true; otherwise no ranking parameter appears in the query.
                    if (ageAdjusted) parameter("ranking", "age")
                    // Always sent, defaulting to "concept2" when the caller passes nothing.
                    parameter("machine_type", machineType)
                }
            }
        )
        return resp.toDto()
    }

    suspend fun courses(): List<CoachCourseDto> {
        val resp = CourseList.ADAPTER.decode(
            protobuf { client.get("/api/v1/coach/courses") { proto() } }
        )
        // Mapping keeps the server's course order unchanged.
        return resp.courses.map { it.toCoachDto() }
    }
}
