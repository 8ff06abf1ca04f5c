package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Only boatRef is required when decoding. timeMs has no backing field, so it is never serialized,
 * only computed.
 */
@Serializable
data class SeatRaceResultDto(
    val boatRef: String,
    val elapsedMs: Long? = null,
    val marginMs: Long? = null,
    val strokeRate: Int? = null,
    val source: String = "manual",
    val startMs: Long? = null,
    val finishMs: Long? = null,
    val lane: Int? = null,
) {
    // Prefers finish - start (start counts as 0 when missing) when a finish time is known,
    // otherwise falls back to elapsedMs. Null when neither is known.
    val timeMs: Long?
        get() = finishMs?.let { it - (startMs ?: 0L) } ?: elapsedMs
}
