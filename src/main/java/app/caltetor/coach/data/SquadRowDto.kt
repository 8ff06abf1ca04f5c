/*
 * Serializable squad row for one athlete, keyed by athlete_id; the result and metrics are kept as
 * strings, and the last three fields may be absent.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SquadRowDto(
    @SerialName("athlete_id") val athleteId: String,
    val result: String,
    @SerialName("avg_spm") val avgSpm: String = "",
    @SerialName("avg_heart_rate") val avgHeartRate: String = "",
    val weight: String = "",
)
