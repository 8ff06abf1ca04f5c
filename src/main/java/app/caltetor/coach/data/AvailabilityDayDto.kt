package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * One day's availability: its [date] and [status], with an optional [reason]
 * and [notes]. Both optional fields default to null.
 */
@Serializable
data class AvailabilityDayDto(
    val date: String,
    val status: String,
    val reason: String? = null,
    val notes: String? = null,
)
