/*
 * Sets a workout's status. The shared session state is overlaid with workoutId mapped to status at
 * once, then a SetWorkoutStatus operation with a fresh client reference is queued in the outbox
 * inside a coroutine.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.MutableState
import app.caltetor.coach.data.CoachOp
import app.caltetor.coach.data.CoachOutbox
import app.caltetor.coach.data.CoachSessionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.caltetor.coach.data.withWorkoutStatuses

/** Statut d’un travail — overlay optimiste + outbox. */
class WorkoutStatusHandler(
    private val scope: CoroutineScope,
    private val state: MutableState<CoachSessionDto?>,
    private val outbox: CoachOutbox,
) : (String, String) -> Unit {
    override fun invoke(workoutId: String, status: String) {
        // This is the same withWorkoutStatuses merge that SessionDetailLoader applies to queued
        // statuses after a reload.
        state.value = state.value.withWorkoutStatuses(mapOf(workoutId to status))
        scope.launch {
            outbox.enqueue(CoachOp.SetWorkoutStatus(CoachOutbox.newClientRef(), workoutId, status))
        }
    }
}
