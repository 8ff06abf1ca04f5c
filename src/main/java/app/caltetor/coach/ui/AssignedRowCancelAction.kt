/*
 * Suspending action that cancels one assigned workout by enqueuing a Cancel op with a new client
 * ref and the workout's id in the outbox, instead of calling the API.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.AssignedWorkoutDto
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import kotlinx.coroutines.CoroutineScope

internal class AssignedRowCancelAction(
    private val outbox: CoachOutbox,
    private val item: AssignedWorkoutDto,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        outbox.enqueue(CoachOp.Cancel(CoachOutbox.newClientRef(), item.id))
    }
}
