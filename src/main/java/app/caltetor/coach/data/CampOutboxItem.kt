package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** An entry the coach saved, queued until it can be sent. */
@Serializable
data class CampOutboxItem(
    val clientRef: String,
    val campId: String,
    val entry: CampEntry,
    val document: String? = null,
    val createdAt: Long, // epoch ms
    val attempts: Int = 0,
    val nextAttemptAt: Long = 0, // epoch ms
    val refusal: CampRefusal? = null,
)
