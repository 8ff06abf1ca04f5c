/*
 * Describes one video file for which an upload is started through startUpload.
 */
package app.caltetor.core.video

data class VideoUploadRequest(
    val organizationId: String,
    val size: Long,
    val fileName: String,
    val title: String,
    val recordedAt: String,
    val recordedAtSource: String,
)
