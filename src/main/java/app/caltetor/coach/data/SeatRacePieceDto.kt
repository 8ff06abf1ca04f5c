package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * A piece of a seat race: its lineups per boat, its results and its timing state.
 */
@Serializable
data class SeatRacePieceDto(
    val id: String? = null,
    val ref: String,
    val number: Int,
    val distanceM: Int,
    val startType: String = "common",
    val direction: String? = null,
    val startedAt: String? = null,
    val finishedAt: String? = null,
    val excluded: Boolean = false,
    val excludedReason: String? = null,
    val note: String? = null,
    val lineups: List<SeatRaceLineupDto> = emptyList(),
    val results: List<SeatRaceResultDto> = emptyList(),
    val timingSessionId: String? = null,
) {
    /**
     * Returns the seats of the first lineup for this boat, or an empty list when the boat has
     * none, so a missing lineup and an empty one look the same to callers.
     */
    fun lineup(boatRef: String): List<SeatRaceSeatDto> =
        lineups.firstOrNull { it.boatRef == boatRef }?.seats ?: emptyList()

    /**
     * With duplicate entries for a boat, the first one wins; null when no result is recorded for
     * it.
     */
    fun result(boatRef: String): SeatRaceResultDto? =
        results.firstOrNull { it.boatRef == boatRef }

    /** The boat this athlete sits in for this piece, or null when in no lineup. */
    fun boatOf(athleteId: String): String? =
        lineups.firstOrNull { lu -> lu.seats.any { it.athleteId == athleteId } }?.boatRef

    /** A piece is running once started and until it is finished. */
    val isRunning: Boolean get() = startedAt != null && finishedAt == null
}
