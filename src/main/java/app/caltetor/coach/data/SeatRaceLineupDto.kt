package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** A lineup's boat reference and its seats. */
@Serializable
data class SeatRaceLineupDto(
    val boatRef: String,
    val seats: List<SeatRaceSeatDto> = emptyList(),
)
