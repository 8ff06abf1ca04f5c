package app.caltetor.coach.data

/**
 * The seat races listed for the coach, together with the rowers they draw from.
 */
data class SeatRaceListDto(
    val seatRaces: List<SeatRaceDto>,
    val rowers: List<SeatRaceAthleteDto>,
)
