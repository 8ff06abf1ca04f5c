package app.caltetor.core.messaging

/**
 * Starts the shared [MessagingController] from the unavailable screen.
 */
class MessagingStart(private val controller: MessagingController) {
    suspend fun start() {
        // Suspends until controller.start returns; any exception it throws reaches the caller.
        controller.start()
    }
}
