package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** An athlete's readiness on one day. */
@Serializable
data class ReadinessDto(
    val date: String? = null,
    val score: Int? = null,
    val band: String? = null,
    val confidence: String? = null,
)
