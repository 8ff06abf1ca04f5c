package app.caltetor.core.pm5

/** The PM5 workout-state codes of the general status (0 waiting … 10 end, 11 terminated, 12 logged, 13 rearm). */
object WorkoutState {
    /** Workout end (10), terminated (11) or logged (12). */
    fun isFinished(state: Int): Boolean = state in 10..12

    /** Interval rest (3), or the switch from work into rest (8, 9). */
    fun isRest(state: Int): Boolean = state == 3 || state == 8 || state == 9
}
