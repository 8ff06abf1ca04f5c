/*
 * Suspending action that moves one assigned workout to newDate by enqueuing a Reschedule op in the
 * outbox, instead of calling the API.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.AssignedWorkoutDto
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.RescheduleRequest
import kotlinx.coroutines.CoroutineScope

internal class AssignedRowRescheduleAction(
    private val outbox: CoachOutbox,
    private val item: AssignedWorkoutDto,
    private val newDate: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // newDate goes into the RescheduleRequest unchanged, with no parsing or checks here.
        outbox.enqueue(CoachOp.Reschedule(CoachOutbox.newClientRef(), item.id, RescheduleRequest(newDate)))
    }
}
