/*
 * Serializable pairing of a RecordSquadTestRequest with a clientRef string and a map of keys to
 * error message lists.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefusedSquadTest(
    @SerialName("client_ref") val clientRef: String,
    val request: RecordSquadTestRequest,
    val errors: Map<String, List<String>>,
)
