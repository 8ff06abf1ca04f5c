/*
 * Marks one attendee's presence status, with one handler built per attendee and session. Each call
 * overlays the shared session state with the status keyed by the attendee's userId, then queues a
 * MarkAttendance operation in the outbox from a coroutine.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CoachSessionDto
import app.caltetor.coach.data.SessionAttendeeDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.caltetor.coach.data.withMarks

/** Marque la présence d'un participant : overlay optimiste puis outbox. */
class MarkAttendanceHandler(
    private val attendee: SessionAttendeeDto,
    private val scope: CoroutineScope,
    private val state: MutableState<CoachSessionDto?>,
    private val outbox: CoachOutbox,
    private val sessionId: String,
) : (String) -> Unit {
    override fun invoke(status: String) {
        // The map has a single entry, so only this attendee's mark changes in the overlay.
        state.value = state.value.withMarks(mapOf(attendee.userId to status))
        scope.launch {
            outbox.enqueue(CoachOp.MarkAttendance(CoachOutbox.newClientRef(), sessionId, attendee.userId, status))
        }
    }
}
