/*
 * Holds one timing split as a serializable value whose snake_case JSON keys map onto camelCase
 * properties.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clientRef and elapsedMs are required; missing keys decode to empty id lists, a null label
 * and "private" visibility.
 */
@Serializable
data class SyncTimingSplit(
    @SerialName("client_ref") val clientRef: String,
    @SerialName("elapsed_ms") val elapsedMs: Long,
    @SerialName("athlete_ids") val athleteIds: List<String> = emptyList(),
    @SerialName("crew_ids") val crewIds: List<String> = emptyList(),
    val label: String? = null,
    val visibility: String = "private",
)
