/*
 * Serializable squad test payload; only testType is required, and the other fields default to null
 * or an empty row list.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordSquadTestRequest(
    @SerialName("test_type") val testType: String,
    val distance: Int? = null,
    val date: String? = null,
    val notes: String? = null,
    @SerialName("rate_cap") val rateCap: Int? = null,
    val rows: List<SquadRowDto> = emptyList(),
)
