package app.caltetor.coach.data

import app.caltetor.core.design.AdherenceExplanation
import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.map.MapConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import java.io.IOException

/** Ktor client for the `/api/v1/coach/...` REST surface. */
class CoachApi {

    private val client: HttpClient = ProtoHttpClient.client

    /**
     * Stays null until a fetch and decode both succeed, so a failed request is retried on the next
     * call rather than remembered.
     */
    private var cachedMapConfig: MapConfigDto? = null

    /** Posts to the split endpoint of one of an activity's sources (`POST .../split`, proto). */
    @Throws(IOException::class)
    suspend fun splitSource(activityId: String, sourceId: String): CoachActivityDetailDto = protobuf {
        client.post("/api/v1/coach/activities/$activityId/sources/$sourceId/split") { proto() }
    }.let { toCoachDto(Activity.ADAPTER.decode(it)) }

    /** Streams for an activity (`GET .../streams`, proto). */
    suspend fun activityStreams(activityId: String): Map<String, CoachStreamDto> {
        val bytes = protobuf {
            client.get("/api/v1/coach/activities/$activityId/streams") { proto() }
        }
        return toDto(ActivityStreams.ADAPTER.decode(bytes))
    }

    /** The explanation behind an activity's adherence (`GET .../adherence-explanation`, proto). */
    suspend fun adherenceExplanation(activityId: String): AdherenceExplanation {
        val bytes = protobuf {
            client.get("/api/v1/coach/activities/$activityId/adherence-explanation") { proto() }
        }
        return toModel(app.caltetor.proto.v1.AdherenceExplanation.ADAPTER.decode(bytes))
    }

    /**
     * The Coach map config (`GET /api/v1/map/config`, proto). A successful fetch is cached on this
     * instance and returned by later calls.
     */
    suspend fun mapConfig(): MapConfigDto {
        // A cached config skips the network entirely and is kept for the life of this instance;
        // nothing here ever refreshes or clears it.
        cachedMapConfig?.let { return it }
        val bytes = protobuf {
            client.get("/api/v1/map/config") { proto() }
        }
        // The config is cached only after decoding succeeds, so malformed bytes throw without
        // storing anything.
        return toDto(MapConfig.ADAPTER.decode(bytes)).also { cachedMapConfig = it }
    }
}
