/*
 * Describes the JSON request for syncing one timed event, mapping properties to snake_case keys
 * and giving defaults for optional fields.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clientRef, name and eventDate lack defaults, so decoding input without any of them fails.
 */
@Serializable
data class SyncTimingRequest(
    val id: String? = null,
    @SerialName("client_ref") val clientRef: String,
    val name: String,
    @SerialName("event_date") val eventDate: String,
    @SerialName("sport_type") val sportType: String = "rowing",
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("finished_at") val finishedAt: String? = null,
    @SerialName("default_visibility") val defaultVisibility: String = "private",
    val splits: List<SyncTimingSplit> = emptyList(),
    val deleted: List<String> = emptyList(),
    @SerialName("distance_m") val distanceM: Int? = null,
)
