package app.caltetor.coach.ui

import app.caltetor.coach.data.ChangeRequestDto
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox

/**
 * Queue the coach's accept (`accept = true`) or reject (`false`) of the change
 * request [req] onto the outbox, under a fresh client reference.
 */
internal suspend fun decideChangeRequest(outbox: CoachOutbox, req: ChangeRequestDto, accept: Boolean) {
    // Only the request id and the decision are queued; a new reference is drawn per call.
    outbox.enqueue(CoachOp.DecideChangeRequest(CoachOutbox.newClientRef(), req.id, accept))
}
