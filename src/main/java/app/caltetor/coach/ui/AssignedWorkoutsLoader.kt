/*
 * Suspending loader that fetches the assigned workouts for one fixed athlete id from the coach
 * API.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.AssignedWorkoutDto
import app.caltetor.coach.data.CoachApi

internal class AssignedWorkoutsLoader(
    private val api: CoachApi,
    private val athleteId: String,
) : suspend () -> List<AssignedWorkoutDto> {
    override suspend fun invoke(): List<AssignedWorkoutDto> = api.assignedWorkouts(athleteId)
}
