package app.caltetor.core.campfiles

/** Where a run left the queue. */
sealed interface RunResult {

    /** Nothing left to send. */
    data object Idle : RunResult

    /** Run again after [delayMillis]. */
    data class Again(val delayMillis: Long) : RunResult
}
