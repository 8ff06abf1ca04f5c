package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An athlete left out of a timing session, with the reason. */
@Serializable
data class TimingSkippedDto(
    @SerialName("client_ref") val clientRef: String? = null,
    @SerialName("athlete_id") val athleteId: String? = null,
    val name: String? = null,
    val reason: String? = null,
)
