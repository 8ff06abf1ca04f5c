package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.RescheduleRequestDto

/**
 * Queue the coach's accept (`accept = true`) or reject (`false`) of the
 * reschedule request [req] onto the outbox, under a fresh client reference.
 */
internal suspend fun decideReschedule(outbox: CoachOutbox, req: RescheduleRequestDto, accept: Boolean) {
    // Only the request id and the decision are queued; a new reference is drawn per call.
    outbox.enqueue(CoachOp.DecideReschedule(CoachOutbox.newClientRef(), req.id, accept))
}
