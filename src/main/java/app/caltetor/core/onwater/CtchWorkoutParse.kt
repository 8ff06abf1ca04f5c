package app.caltetor.core.onwater

/** Result of parsing a workout spec. */
sealed interface CtchWorkoutParse {
    /** A valid spec and its workout. */
    data class Ok(val workout: CtchWorkout) : CtchWorkoutParse

    /** An invalid spec, with the column of the problem. */
    data class Error(val column: Int, val message: String) : CtchWorkoutParse {
        /** The message prefixed with its column. */
        val reason: String get() = "col $column: $message"
    }
}
