package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** A whole seat race: its boats, pieces, athletes and swap plan in one document.
 *  Boats are keyed by their `ref` and athletes by their `id`. */
@Serializable
data class SeatRaceDto(
    val id: String? = null,
    val clientRef: String,
    val name: String,
    val eventDate: String,
    val boatClass: String,
    val distanceM: Int,
    val rateCap: Int? = null,
    val visibility: String = "private",
    val publishedAt: String? = null,
    val notes: String? = null,
    val boats: List<SeatRaceBoatDto> = emptyList(),
    val pieces: List<SeatRacePieceDto> = emptyList(),
    val athletes: List<SeatRaceAthleteDto> = emptyList(),
    val readOnly: Boolean = false,
    val ownerName: String? = null,
    val swapPlan: List<PlannedSwapDto> = emptyList(),
    val score: SeatRaceScoreDto? = null,
    val pieceCount: Int = 0,
    val grants: List<ShareGrantDto> = emptyList(),
    /** A revision ahead of [syncedRevision] marks the race as dirty. */
    val revision: Int = 0,
    val syncedRevision: Int = 0,
) {
    /**
     * Strict comparison, so equal revisions read as clean, including a new race where both default
     * to 0, and a syncedRevision above revision also reads as clean rather than dirty. For
     * example, revision 5 with syncedRevision 3 is dirty, while 3 and 3 is not.
     */
    val dirty: Boolean get() = revision > syncedRevision

    /** Boat lookup by its natural ref. */
    fun boat(ref: String): SeatRaceBoatDto? = boats.firstOrNull { it.ref == ref }

    /** Boat lookup that accepts either the boat's id or its ref. */
    fun boatByIdOrRef(key: String): SeatRaceBoatDto? =
        boats.firstOrNull { it.id == key || it.ref == key }

    /** The athlete's name, or the id itself when no athlete or name matches. */
    fun athleteName(id: String): String = athletes.firstOrNull { it.id == id }?.name ?: id

    /** Number of distinct athletes seated across all pieces' lineups. */
    fun rowerCount(): Int =
        pieces.flatMap { it.lineups }.flatMap { it.seats }.map { it.athleteId }.toSet().size
}
