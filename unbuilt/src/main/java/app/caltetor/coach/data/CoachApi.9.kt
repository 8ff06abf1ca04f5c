package app.caltetor.coach.data

import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.coach.CrewList
import app.caltetor.proto.v1.coach.ResolveAlertRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.contentType

// Holds the coach API calls that resolve an alert, read and update notification preferences,
// and list crews, each sending protobuf messages over the HTTP client.
// Declared elsewhere in this class:
//   private fun HttpRequestBuilder.proto()
//   private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray
class CoachApi(private val client: HttpClient) {

    suspend fun resolveAlert(alertId: String, note: String?) {
        protobuf {
            client.post("/api/v1/coach/alerts/$alertId/resolve") {
                proto()
                contentType(PROTOBUF)
                // A null note is sent as an empty string, so the server cannot tell an omitted
                // note from an empty one.
                setBody(ResolveAlertRequest(note ?: "").encode())
            }
        }
    }

    suspend fun notificationPreferences(): NotificationPreferencesDto =
        NotificationPreferences.ADAPTER.decode(protobuf { client.get("/api/v1/notification-preferences") { proto() } }).toDto()

    /**
     * Returns the preferences decoded from the PUT response body rather than echoing the request.
     */
    suspend fun updateNotificationPreferences(req: UpdateNotificationPreferencesRequest): NotificationPreferencesDto =
        NotificationPreferences.ADAPTER.decode(
            protobuf {
                client.put("/api/v1/notification-preferences") {
                    proto()
                    contentType(PROTOBUF)
                    setBody(req.toProto().encode())
                }
            }
        ).toDto()

    /**
     * Each crew in the decoded list is mapped to a DTO in the order the server sent it.
     */
    suspend fun crews(): List<CrewDto> =
        CrewList.ADAPTER.decode(protobuf { client.get("/api/v1/coach/crews") { proto() } }).crews.map { it.toDto() }

}
