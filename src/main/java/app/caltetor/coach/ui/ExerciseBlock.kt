package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachWorkoutExerciseDto

// A group of exercises under an optional label.
internal class ExerciseBlock(val label: String?, val exercises: List<CoachWorkoutExerciseDto>)
