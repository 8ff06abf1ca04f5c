package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** The coach's erg leaderboard: ranked rows and what they were ranked by. */
@Serializable
data class CoachErgResponse(
    val rows: List<ErgLeaderboardRowDto> = emptyList(),
    val meta: ErgMetaDto = ErgMetaDto(),
)
