/*
 * Coach-side sharing calls over a Ktor client, exchanged as protobuf. Each public suspend method
 * builds one request and hands it to the protobuf helper. The helper checks the status and returns
 * the body bytes, which a generated adapter then decodes and maps to DTOs. The three grant calls
 * each decode their reply as a whole ShareGrantList through toDto. No state is held beyond the
 * injected HttpClient.
 */
package app.caltetor.coach.data

import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.sharing.ShareGrantList
import app.caltetor.proto.v1.sharing.ShareGrantRequest
import app.caltetor.proto.v1.sharing.ShareRecipientList
import app.caltetor.proto.v1.sharing.SharedItemList
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.contentType

// ─── Sharing wire types ──────────────────────────────────────────────────────
// Maps the generated proto message to the *Dto shape the repo consumes;
// empty strings become null.

internal fun ShareGrantList.toDto(): List<ShareGrantDto> =
    grants.map {
        // Arguments are positional, and club and granted_at are both nullable strings, so
        // reordering ShareGrantDto's parameters would still compile but swap values here.
        ShareGrantDto(
            it.recipient_id,
            it.name,
            it.club.ifEmpty { null },
            it.granted_at.ifEmpty { null },
        )
    }

/**
 * HTTP layer for coach-side record sharing.
 *
 * Every sharing request is exchanged as protobuf, decoded through the generated
 * proto adapters and converted to the UI-level DTOs.
 */
class SharingApi(private val client: HttpClient) {

    /**
     * Free-text recipient search: the query is sent as the q parameter, and a blank club in the
     * reply becomes null.
     */
    suspend fun recipients(query: String): List<ShareRecipientDto> =
        ShareRecipientList.ADAPTER.decode(protobuf {
            client.get("/api/v1/coach/share-recipients") {
                proto()
                parameter("q", query)
            }
        }).recipients.map { ShareRecipientDto(it.id, it.name, it.club.ifEmpty { null }) }

    /**
     * SharedKind.path picks the route, so SeatRace with id 42 goes to
     * /api/v1/coach/seat-races/42/grants.
     */
    suspend fun grants(item: SharedKind, id: String): List<ShareGrantDto> =
        ShareGrantList.ADAPTER.decode(protobuf {
            client.get("/api/v1/coach/${item.path}/$id/grants") {
                proto()
            }
        }).toDto()

    suspend fun grant(item: SharedKind, id: String, recipientId: String): List<ShareGrantDto> =
        ShareGrantList.ADAPTER.decode(protobuf {
            client.post("/api/v1/coach/${item.path}/$id/grants") {
                proto()
                // The body is a protobuf-encoded ShareGrantRequest, so it declares the same media
                // type that the reply is accepted in.
                contentType(SEAT_RACE_PROTOBUF)
                setBody(ShareGrantRequest(recipientId).encode())
            }
        }).toDto()

    suspend fun withdraw(item: SharedKind, id: String, recipientId: String): List<ShareGrantDto> =
        ShareGrantList.ADAPTER.decode(protobuf {
            client.delete("/api/v1/coach/${item.path}/$id/grants") {
                proto()
                // DELETE sends the recipient as a query parameter rather than in a body.
                parameter("recipient_id", recipientId)
            }
        }).toDto()

    /**
     * The type is kept as the raw string, not converted to SharedKind.
     */
    suspend fun sharedWithMe(): List<SharedItemDto> =
        SharedItemList.ADAPTER.decode(protobuf {
            client.get("/api/v1/shared") {
                proto()
            }
        }).items.map { item ->
            SharedItemDto(
                type = item.type,
                id = item.id,
                name = item.name,
                eventDate = item.event_date.ifEmpty { null },
                sharedBy = item.shared_by.ifEmpty { null },
                club = item.club.ifEmpty { null },
                sharedAt = item.shared_at.ifEmpty { null },
            )
        }

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private fun HttpRequestBuilder.proto() {
        // Every call sets this Accept header because every reply is decoded as protobuf.
        accept(SEAT_RACE_PROTOBUF)
    }

    // Runs the request, fails on an error response and returns the raw body bytes.
    private suspend fun protobuf(request: suspend () -> HttpResponse): ByteArray {
        val response = request()
        // This check must run before the bytes are read, so that an error response never reaches a
        // proto decoder.
        response.throwOnFailure()
        return response.readRawBytes()
    }
}
