/*
 * Describes one piece of a coaching session for kotlinx.serialization, mapping snake_case keys to
 * Kotlin properties.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only kind, unit and value must be present; missing rest becomes zero and the other missing
 * fields become null.
 */
@Serializable
data class SessionPieceDto(
    val kind: String,
    val unit: String,
    val value: Int,
    @SerialName("rest_seconds") val restSeconds: Int = 0,
    @SerialName("pace_seconds") val paceSeconds: Double? = null,
    @SerialName("stroke_rate_min") val strokeRateMin: Int? = null,
    @SerialName("stroke_rate_max") val strokeRateMax: Int? = null,
    val watts: Int? = null,
)
