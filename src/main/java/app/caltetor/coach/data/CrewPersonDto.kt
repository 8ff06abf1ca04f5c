package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** A person or organization named on a crew log entry or boat request. */
@Serializable
data class CrewPersonDto(
    val id: String,
    val name: String,
)
