package app.caltetor.core.onwater

/** A coach workout entry. */
data class CtchCoachWorkout(val k: Int, val commandId: Int, val name: String, val spec: String)
