/*
 * Sealed reply to a piece: accepted with an upload status, or rejected with an offset.
 */
package app.caltetor.core.campfiles

sealed interface PieceAnswer {
    data class Accepted(val upload: UploadStatus) : PieceAnswer
    data class WrongOffset(val offset: Long) : PieceAnswer
}
