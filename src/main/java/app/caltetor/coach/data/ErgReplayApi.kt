package app.caltetor.coach.data

import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.LiveReplay
import app.caltetor.proto.v1.water.WaterDisplayLinks
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType

/**
 * Coach endpoints for the erg and water live replays and the water display links.
 * Every call asks for protobuf, fails on an error status and decodes the raw body.
 */
class ErgReplayApi(private val client: HttpClient) {

    /**
     * Sent as the Accept header on every call, because each body is decoded only as protobuf
     * through the message ADAPTER.
     */
    private val protobuf = ContentType("application", "x-protobuf")

    /** The erg replay for [assignmentId]. */
    suspend fun replay(assignmentId: String): LiveReplay {
        // The id goes into the path as it stands, so it must be one path segment; a '/' in it
        // would point at a different endpoint.
        val response = client.prepareGet("/api/v1/coach/erg/replay/$assignmentId") {
            accept(protobuf)
        }.execute()
        // Checked before decoding, so an error response's body is never parsed as a replay.
        response.throwOnFailure()
        // An empty body decodes to a replay with every field at its default, not to an error.
        return LiveReplay.ADAPTER.decode(response.readRawBytes())
    }

    /** The water replay. */
    suspend fun water(): LiveReplay {
        val response = client.prepareGet("/api/v1/coach/water/replay") {
            accept(protobuf)
        }.execute()
        response.throwOnFailure()
        return LiveReplay.ADAPTER.decode(response.readRawBytes())
    }

    /** Extends the erg replay for [assignmentId]. */
    suspend fun extend(assignmentId: String): LiveReplay {
        // The POST carries no body; the assignment is named only in the path.
        val response = client.preparePost("/api/v1/coach/erg/replay/$assignmentId/extend") {
            accept(protobuf)
        }.execute()
        response.throwOnFailure()
        return LiveReplay.ADAPTER.decode(response.readRawBytes())
    }

    /** Extends the water replay. */
    suspend fun extendWater(): LiveReplay {
        val response = client.preparePost("/api/v1/coach/water/replay/extend") {
            accept(protobuf)
        }.execute()
        response.throwOnFailure()
        return LiveReplay.ADAPTER.decode(response.readRawBytes())
    }

    /** The coach's water display links. */
    suspend fun waterDisplayLinks(): WaterDisplayLinks {
        val response = client.prepareGet("/api/v1/coach/water/display-links") {
            accept(protobuf)
        }.execute()
        response.throwOnFailure()
        return WaterDisplayLinks.ADAPTER.decode(response.readRawBytes())
    }

    /** Creates a new water display link and returns the updated links. */
    suspend fun createWaterDisplayLink(): WaterDisplayLinks {
        val response = client.preparePost("/api/v1/coach/water/display-links") {
            accept(protobuf)
        }.execute()
        response.throwOnFailure()
        return WaterDisplayLinks.ADAPTER.decode(response.readRawBytes())
    }

    /** Revokes the water display link with [id] and returns the remaining links. */
    suspend fun revokeWaterDisplayLink(id: String): WaterDisplayLinks {
        // The id must likewise be a single path segment.
        val response = client.prepareDelete("/api/v1/coach/water/display-links/$id") {
            accept(protobuf)
        }.execute()
        response.throwOnFailure()
        return WaterDisplayLinks.ADAPTER.decode(response.readRawBytes())
    }
}
