package app.caltetor.core.video

import app.caltetor.core.campfiles.UploadRefusal
import kotlinx.serialization.Serializable

/**
 * One recording persisted in the upload queue, together with the state of
 * its upload.
 */
@Serializable
data class QueuedVideo(
    val localId: String,
    val organizationId: String,
    val organizationName: String = "",
    val title: String,
    val name: String,
    val size: Long,
    val file: String,
    val recordedAtMs: Long? = null,
    val recordedAtSource: String = "app",
    val videoId: String? = null,
    val offset: Long = 0L,
    val partBytes: Long = 0L,
    val createdAt: Long = 0L,
    val attempts: Int = 0,
    val nextAttemptAt: Long = 0L,
    val refusal: UploadRefusal? = null,
) {
    /** Fraction of [size] covered by [offset], clamped to 0..1; 0 when the size is unknown. */
    val progress: Float
        get() = if (size <= 0) 0f else (offset.toFloat() / size).coerceIn(0f, 1f)
}
