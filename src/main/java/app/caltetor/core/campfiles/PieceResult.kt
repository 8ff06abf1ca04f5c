/*
 * Sealed outcome of a piece: either a PieceAnswer, or the Throwable raised instead.
 */
package app.caltetor.core.campfiles

sealed interface PieceResult {

    data class Answer(val answer: PieceAnswer) : PieceResult
    data class Failed(val error: Throwable) : PieceResult
}
