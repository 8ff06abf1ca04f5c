package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** One day of an athlete's readiness trend. */
@Serializable
data class ReadinessPointDto(
    val date: String? = null,
    val score: Int? = null,
    val band: String? = null,
)
