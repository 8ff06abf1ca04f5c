package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** One seat assignment in a seat race shell. */
@Serializable
data class SeatRaceSeatDto(
    val athleteId: String,
    val seatPosition: String,
    val side: String? = null,
)
