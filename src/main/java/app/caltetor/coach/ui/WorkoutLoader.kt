package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachWorkoutDetailDto

/** Fetches the detail of a single workout. */
suspend fun loadWorkout(api: CoachApi, workoutId: String): CoachWorkoutDetailDto? =
  api.workout(workoutId)
