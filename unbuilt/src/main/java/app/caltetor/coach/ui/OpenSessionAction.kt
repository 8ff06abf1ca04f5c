package app.caltetor.coach.ui

import app.caltetor.coach.data.LocalTimingSession

/**
 * Only session.clientRef reaches onOpen, read at the moment of the call.
 */
private class OpenSessionAction(
    private val onOpen: (String) -> Unit,
    private val session: LocalTimingSession,
) : () -> Unit {
    override fun invoke() {
        onOpen(session.clientRef)
    }
}
