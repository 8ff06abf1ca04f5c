package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachAlertDto
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox

/**
 * Queue the resolution of [alert] onto the outbox, under a fresh client reference.
 */
internal suspend fun resolveAlert(outbox: CoachOutbox, alert: CoachAlertDto) {
    // A new client reference is drawn on every call, even for the same alert.
    outbox.enqueue(CoachOp.ResolveAlert(CoachOutbox.newClientRef(), alert.id))
}
