package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** A crew that can be chosen for a seat race, with its seats, athletes and optional cox. */
@Serializable
data class SeatRaceCrewOption(
    val id: String,
    val name: String,
    val boatClass: String,
    val seats: List<SeatRaceSeatDto> = emptyList(),
    val names: List<SeatRaceAthleteDto> = emptyList(),
    val coxId: String? = null,
    val coxName: String? = null,
)
