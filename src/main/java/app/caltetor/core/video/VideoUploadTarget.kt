/*
 * Backend operations for a video upload: start it, send bytes at an offset, query status, cancel.
 */
package app.caltetor.core.video

interface VideoUploadTarget {
    suspend fun startUpload(request: VideoUploadRequest): VideoUploadStatus
    suspend fun sendPiece(videoId: String, offset: Long, bytes: ByteArray): VideoPieceAnswer
    suspend fun uploadStatus(videoId: String): VideoUploadStatus
    suspend fun cancelUpload(videoId: String)
}
