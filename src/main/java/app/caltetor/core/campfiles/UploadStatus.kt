package app.caltetor.core.campfiles

/**
 * The state of an upload: how much of it is already held ([offset] of
 * [size]), where it lies, and whether it is done.
 */
data class UploadStatus(
    val id: String,
    val offset: Long,
    val size: Long,
    val path: String,
    val done: Boolean,
)
