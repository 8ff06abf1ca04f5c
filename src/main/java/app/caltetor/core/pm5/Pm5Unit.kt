package app.caltetor.core.pm5

enum class Pm5Unit(val wire: String) {
    /**
     * of matches wire values exactly and case-sensitively, so of("open") and of("Time") return
     * null.
     */
    TIME("time"), DISTANCE("distance"), CALORIES("calories");

    companion object {
        /** Returns the unit with the given wire value, or null when none matches. */
        fun of(wire: String): Pm5Unit? = entries.find { it.wire == wire }
    }
}
