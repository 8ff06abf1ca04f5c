/*
 * Suspending action that hands the planned workouts to the outbox's withQueuedPlanChanges and
 * returns whatever list that call produces.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.AssignedWorkoutDto
import app.caltetor.coach.data.CoachOutbox

internal class AssignedPlannedQueueAction(
    private val outbox: CoachOutbox,
) : suspend (List<AssignedWorkoutDto>) -> List<AssignedWorkoutDto> {
    override suspend fun invoke(planned: List<AssignedWorkoutDto>): List<AssignedWorkoutDto> =
        outbox.withQueuedPlanChanges(planned)
}
