package app.caltetor.core.onwater

/**
 * Workout control actions with their wire codes.
 */
enum class BcnWorkoutAction(val code: Int) {
    /**
     * The codes are sent on the wire, so they must not change.
     */
    START(1), STOP(2), NEXT(3), PAUSE(4), RESUME(5)
}
