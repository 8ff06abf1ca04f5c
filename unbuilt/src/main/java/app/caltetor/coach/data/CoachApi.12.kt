package app.caltetor.coach.data

import app.caltetor.proto.v1.coach.BoatRequest
import app.caltetor.proto.v1.coach.BoatRequestList
import app.caltetor.proto.v1.coach.CreateBoatRequestRequest
import app.caltetor.proto.v1.coach.RespondBoatRequestRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Each call decodes the response bytes as the matching proto type and maps the result to DTOs.
 */
class CoachApi(

    private val client: HttpClient
) {

    /** Sends a boat request for the given crew and equipment. */
    suspend fun requestBoat(
        crewId: String,
        equipmentId: String,
        message: String?,
    ): BoatRequestDto {
        val bytes = protobuf {
            client.post {
                method = HttpMethod.Post
                url("/api/v1/coach/crews/$crewId/boat-requests")
                proto()
                contentType(PROTOBUF)
                // A null message is sent as an empty string, so the server cannot tell a missing
                // message from an empty one.
                setBody(
                    CreateBoatRequestRequest(
                        equipment_id = equipmentId,
                        message = message.orEmpty(),
                    ).encode()
                )
            }
        }
        return BoatRequest.ADAPTER.decode(bytes).toDto()
    }

    /** Loads the boat-request inbox. */
    suspend fun boatRequestInbox(): List<BoatRequestDto> {
        val bytes = protobuf {
            client.get {
                url("/api/v1/coach/boat-requests/inbox")
                proto()
            }
        }
        // The inbox arrives wrapped in a BoatRequestList, and only its data list is returned.
        return BoatRequestList.ADAPTER.decode(bytes).toDto().data
    }

    /** Answers a boat request with a decision and an optional `responseMessage`. */
    suspend fun respondToBoatRequest(
        requestId: String,
        decision: String,
        responseMessage: String? = null,
    ): BoatRequestDto {
        val bytes = protobuf {
            client.put {
                method = HttpMethod.Put
                url("/api/v1/coach/boat-requests/$requestId")
                proto()
                contentType(PROTOBUF)
                // A null responseMessage is sent as an empty string, as in requestBoat. The
                // decision string is passed through without any check here.
                setBody(
                    RespondBoatRequestRequest(
                        decision = decision,
                        response_message = responseMessage.orEmpty(),
                    ).encode()
                )
            }
        }
        return BoatRequest.ADAPTER.decode(bytes).toDto()
    }

}
