package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * All locally saved seat-race series, plus a cached snapshot of
 * the rower roster and rigged crews.
 */
@Serializable
data class LocalSeatRaces(
    val series: List<SeatRaceDto> = emptyList(),
    val rowers: List<SeatRaceAthleteDto> = emptyList(),
    val crews: List<SeatRaceCrewOption> = emptyList(),
) {
    /**
     * Matches clientRef, not id; the first match in list order wins, and no match gives null.
     */
    fun find(ref: String): SeatRaceDto? = series.firstOrNull { it.clientRef == ref }
    fun findById(id: String): SeatRaceDto? = series.firstOrNull { it.id == id }
}
