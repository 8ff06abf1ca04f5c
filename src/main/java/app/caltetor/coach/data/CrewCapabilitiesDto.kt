package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** What the coach may do with a crew: arrange its seats, administer it. */
@Serializable
data class CrewCapabilitiesDto(
    val arrange: Boolean = false,
    val administer: Boolean = false,
)
