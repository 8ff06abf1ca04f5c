/*
 * Next-step choices: send a piece with its bytes, wait some milliseconds, or stay idle.
 */
package app.caltetor.core.campfiles

sealed interface NextStep {
    class Send(val piece: OutgoingPiece, val bytes: ByteArray) : NextStep

    data class Wait(val delayMillis: Long) : NextStep

    data object Idle : NextStep
}
