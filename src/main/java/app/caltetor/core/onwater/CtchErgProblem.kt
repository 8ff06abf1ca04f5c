package app.caltetor.core.onwater

/**
 * Why a workout didn't transfer. Conversion is all-or-nothing, so a single
 * problem rejects the whole workout.
 */
enum class CtchErgProblem {
    CALORIES,
    OPEN,
    POWER,
    HEART_RATE,
    PACE_RANGE,
    PACE_OUT_OF_RANGE,
    RATE_OUT_OF_RANGE,
    NESTED_REPEAT,
    REPEAT_COUNT,
    REST_WITHOUT_PIECE,
    STROKES,
    /**
     * TOO_MANY_STEPS and TOO_LONG come with an empty step, since they judge the whole formatted
     * text.
     */
    TOO_MANY_STEPS,
    TOO_LONG,
    EMPTY,
}
