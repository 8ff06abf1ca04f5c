package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One crew: its boat class, classification, capabilities and the members
 * seated in it.
 */
@Serializable
data class CrewDto(
    val id: String,
    val name: String,
    @SerialName("boat_class") val boatClass: String,
    val gender: String? = null,
    @SerialName("age_class") val ageClass: String? = null,
    @SerialName("is_lightweight") val isLightweight: Boolean = false,
    @SerialName("ended_on") val endedOn: String? = null,
    val capabilities: CrewCapabilitiesDto = CrewCapabilitiesDto(),
    val members: List<CrewMemberDto> = emptyList(),
    /** Crew-level GMT reference, if any. */
    @SerialName("gmt_reference") val gmtReference: GmtDto? = null,
) {
    /** The athlete currently in [seat], or null if the seat is open. */
    fun athleteInSeat(seat: String): CrewAthleteDto? =
        members.firstOrNull { it.seatPosition == seat }?.athlete

    /**
     * Any non-null endedOn marks the crew as ended, because the value is never compared against
     * the current date. A date that lies in the future therefore still counts as ended.
     */
    val isEnded: Boolean get() = endedOn != null

    /** Whether the crew may be arranged, as granted by its capabilities. */
    val canArrange: Boolean get() = capabilities.arrange
}
