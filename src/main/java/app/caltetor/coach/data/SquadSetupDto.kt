package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A squad's active tests + roster + groups + rate caps, in one payload.
 *
 * Missing fields fall back to their defaults rather than failing the decode.
 */
@Serializable
data class SquadSetupDto(
    val types: List<SquadTestTypeDto> = emptyList(),
    val athletes: List<SquadAthleteDto> = emptyList(),
    val groups: List<SquadGroupDto> = emptyList(),
    @SerialName("rate_cap_min") val rateCapMin: Int = 16,
    @SerialName("rate_cap_max") val rateCapMax: Int = 40,
)
