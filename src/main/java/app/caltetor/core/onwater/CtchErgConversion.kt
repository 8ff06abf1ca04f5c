package app.caltetor.core.onwater

/**
 * `out T` lets NotTransferable, typed Nothing, stand for a conversion of any T.
 */
sealed interface CtchErgConversion<out T> {
    data class Ok<T>(val value: T) : CtchErgConversion<T>
    /** [step] is the dotted 1-based step path ("2.3"), or empty when no single step is at fault. */
    data class NotTransferable(val step: String, val problem: CtchErgProblem) : CtchErgConversion<Nothing>
}
