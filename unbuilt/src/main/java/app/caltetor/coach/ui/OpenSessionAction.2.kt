package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachSessionDto

private class OpenSessionAction(
    private val session: CoachSessionDto,
    private val openSession: MutableState<String?>,
) : () -> Unit {
    /**
     * Captures the session at construction; invoking opens that session's id.
     */
    override fun invoke() {
        setOpenSession(openSession, session.id)
    }
}
