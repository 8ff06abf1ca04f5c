package app.caltetor.core.video

/**
 * Reply to one uploaded piece of a video.
 */
sealed interface VideoPieceAnswer {
    data class Accepted(val upload: VideoUploadStatus) : VideoPieceAnswer

    /** The piece was not at the expected offset; [offset] is the one expected. */
    data class WrongOffset(val offset: Long) : VideoPieceAnswer
}
