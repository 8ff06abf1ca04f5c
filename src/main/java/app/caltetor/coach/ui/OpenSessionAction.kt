package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachSessionDto
import app.caltetor.coach.data.LocalTimingSession

/**
 * Opens one session by its id: a timing session hands its clientRef to onOpen, read at the
 * moment of the call; a team session stores its id in the open-session state.
 */
private class OpenSessionAction(
    private val onOpen: (String) -> Unit,
    private val sessionId: () -> String,
) : () -> Unit {
    constructor(onOpen: (String) -> Unit, session: LocalTimingSession) : this(onOpen, { session.clientRef })

    constructor(session: CoachSessionDto, openSession: MutableState<String?>) :
        this({ openSession.value = it }, { session.id })

    override fun invoke() {
        onOpen(sessionId())
    }
}
