/*
 * Server-reported progress of one upload, returned by starting or querying it.
 */
package app.caltetor.core.video

data class VideoUploadStatus(
    val videoId: String,
    val offset: Long,
    val size: Long,
    val partBytes: Long,
    val done: Boolean,
)
