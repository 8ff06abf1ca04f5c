package app.caltetor.core.pm5

/** The PM5 workout types this app programs: [csafe] is the CSAFE workout-type code, [wire] the name reported upstream. */
enum class WorkoutType(val csafe: Int, val wire: String) {
    JUST_ROW(1, "just_row"),
    FIXED_DISTANCE(3, "fixed_distance"),
    FIXED_TIME(5, "fixed_time"),
    VARIABLE_INTERVAL(8, "variable_interval"),
    VARIABLE_INTERVAL_UNDEFINED_REST(9, "variable_interval_undefined_rest"),
    FIXED_CALORIES(10, "fixed_calories"),
}
