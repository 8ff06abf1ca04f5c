/*
 * Carries one measured result cell as serializable data; seconds and meters are the only fields
 * without defaults.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing optional keys decode to null, and a missing kind decodes as "work".
 */
@Serializable
data class ResultCellDto(
    val seconds: Double,
    val meters: Double,
    @SerialName("pace_seconds") val paceSeconds: Double? = null,
    @SerialName("stroke_rate") val strokeRate: Int? = null,
    val watts: Int? = null,
    val kind: String = "work",
    @SerialName("pace_verdict") val paceVerdict: String? = null,
)
