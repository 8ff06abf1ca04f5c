package app.caltetor.coach.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CoachSessionDto
import app.caltetor.coach.data.SessionAttendeeDto
import kotlinx.coroutines.CoroutineScope

private class SessionDetailAttendeeItem(
    private val items: List<SessionAttendeeDto>,
    private val cancelled: Boolean,
    private val started: Boolean,
    private val sessionDelegate: MutableState<CoachSessionDto?>,
    private val scope: CoroutineScope,
    private val outbox: CoachOutbox,
    private val sessionId: String,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items.
        val attendee = items[index]
        // Rows are editable only while the session is not cancelled.
        val editable = !cancelled
        // Toggle is keyed on the attendee it captures, so a changed attendee gets a fresh handler;
        // edit and remove capture no attendee.
        val onToggle = remember(sessionDelegate, attendee, scope, outbox, sessionId) {
            attendeeToggleHandler(attendee, scope, sessionDelegate, outbox, sessionId)
        }
        val onEdit = remember(sessionDelegate, scope, outbox) {
            attendeeEditHandler(scope, sessionDelegate, outbox)
        }
        val onRemove = remember(sessionDelegate, scope, outbox) {
            attendeeRemoveHandler(scope, sessionDelegate, outbox)
        }
        AttendeeRow(attendee, editable, started, onToggle, onEdit, onRemove)
    }
}
