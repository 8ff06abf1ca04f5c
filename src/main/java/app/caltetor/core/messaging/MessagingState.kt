package app.caltetor.core.messaging

/**
 * Connected is the only state that carries a usable MatrixMessaging instance.
 */
sealed interface MessagingState {
    data object Connecting : MessagingState
    data class Connected(val messaging: MatrixMessaging) : MessagingState
    /** Messaging cannot be used; [reason] says why. */
    data class Unavailable(val reason: Reason) : MessagingState

    enum class Reason { NotSetUp, ConnectionFailed }
}
