/*
 * Serializable payload for recording an athlete's fitness test, with snake_case JSON keys for
 * athlete and test type.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only athleteId and testType are required; the other fields default to null or an empty results
 * object.
 */
@Serializable
data class RecordFitnessTestRequest(
    @SerialName("athlete_id") val athleteId: String,
    @SerialName("test_type") val testType: String,
    val date: String? = null,
    val results: JsonObject = JsonObject(emptyMap()),
    val notes: String? = null,
)
