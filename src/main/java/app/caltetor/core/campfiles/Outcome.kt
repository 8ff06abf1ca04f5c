/*
 * Result kinds: done, retry, cancelled, paused, or refused carrying an UploadRefusal.
 */
package app.caltetor.core.campfiles

sealed interface Outcome {
    data object Done : Outcome

    data object Retry : Outcome

    data object Cancelled : Outcome

    data object Paused : Outcome

    data class Refused(val refusal: UploadRefusal) : Outcome
}
