package app.caltetor.core.onwater

/**
 * One workout item: its steps, run [repeat] times.
 */
data class CtchWorkoutItem(val repeat: Int, val steps: List<CtchWorkoutStep>, val grouped: Boolean = false)
