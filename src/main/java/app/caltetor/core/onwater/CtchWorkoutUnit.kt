package app.caltetor.core.onwater

/** The unit a workout step or its rest is measured in. */
enum class CtchWorkoutUnit { NONE, TIME, DISTANCE, STROKES }
