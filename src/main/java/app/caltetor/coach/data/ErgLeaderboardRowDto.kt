/*
 * Holds one serialized erg leaderboard row. Only the athlete reference is required; rank, result,
 * gmt, age_group and age_adjusted default to null when missing.
 */
package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErgLeaderboardRowDto(
    val athlete: AthleteRefDto,
    val rank: Int? = null,
    val result: CoachErgResultDto? = null,
    val gmt: GmtDto? = null,
    @SerialName("age_group") val ageGroup: String? = null,
    @SerialName("age_adjusted") val ageAdjusted: ErgAgeAdjustedDto? = null,
)
