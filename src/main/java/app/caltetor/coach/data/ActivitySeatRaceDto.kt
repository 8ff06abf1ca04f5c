package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Seat race entry of an activity: piece, boat, crew and timing.
 */
@Serializable
data class ActivitySeatRaceDto(
    @SerialName("seat_race_id") val seatRaceId: String = "",
    val name: String = "",
    @SerialName("event_date") val eventDate: String? = null,
    val piece: Int = 0,
    val boat: String = "",
    val crew: List<String> = emptyList(),
    @SerialName("elapsed_ms") val elapsedMs: Long? = null,
    @SerialName("gmt_percent") val gmtPercent: Double? = null
)
