package app.caltetor.coach.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A timing session as the server holds it, with its captures and skipped athletes. */
@Serializable
data class TimingSessionDto(
    val id: String,
    @SerialName("client_ref") val clientRef: String? = null,
    val name: String,
    @SerialName("event_date") val eventDate: String,
    @SerialName("sport_type") val sportType: String = "rowing",
    @SerialName("test_type") val testType: String? = null,
    @SerialName("distance_m") val distanceM: Int? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("finished_at") val finishedAt: String? = null,
    @SerialName("closed_at") val closedAt: String? = null,
    val status: String = "draft",
    @SerialName("default_visibility") val defaultVisibility: String = "private",
    val notes: String? = null,
    @SerialName("watch_url") val watchUrl: String? = null,
    @SerialName("operate_url") val operateUrl: String? = null,
    @SerialName("capture_count") val captureCount: Int = 0,
    @SerialName("assigned_count") val assignedCount: Int = 0,
    val captures: List<TimingCaptureDto> = emptyList(),
    val skipped: List<TimingSkippedDto> = emptyList(),
    @SerialName("seat_race_id") val seatRaceId: String? = null,
    @SerialName("seat_race_piece") val seatRacePiece: Int? = null,
)
