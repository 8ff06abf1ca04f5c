package app.caltetor.coach.data

/**
 * Outcome of a feedback item; the parameter value for each is the [param] below.
 */
enum class FeedbackOutcome(val param: String) {
    /**
     * The string, not the constant name, is the parameter value.
     */
    Completed("completed"),
    Skipped("skipped"),
}
