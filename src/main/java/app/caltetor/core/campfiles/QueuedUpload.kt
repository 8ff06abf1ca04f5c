package app.caltetor.core.campfiles

import kotlinx.serialization.Serializable

/**
 * One queued upload and the bookkeeping needed to resume it.
 *
 * [uploadId] is null until the server has assigned one, and [offset] is how far
 * the upload has got.
 */
@Serializable
data class QueuedUpload(
    val localId: String,
    val campId: String,
    val folder: String,
    val name: String,
    val size: Long,
    val file: String,
    val uploadId: String? = null,
    val offset: Long = 0,
    /** The largest piece to send at once, 8 MiB unless set otherwise. */
    val maxPiece: Long = 8_388_608L,
    val createdAt: Long = 0,
    /** How often this has been tried. */
    val attempts: Int = 0,
    /** Epoch millis before which the next attempt is not made. */
    val nextAttemptAt: Long = 0,
    /** Why the server turned this file down, if it did. */
    val refusal: UploadRefusal? = null,
) {
    /** Fraction sent, for a progress indicator. */
    val progress: Float
        get() = if (size <= 0) 0f else (offset.toFloat() / size).coerceIn(0f, 1f)
}
