package app.caltetor.coach.data

/**
 * Which review state the current list shows ("all" is expressed as a null
 * status); the parameter value for each is [param].
 */
enum class FeedbackStatus(val param: String) {
    /**
     * There is no constant for all; a null status stands for it.
     */
    Pending("pending"),
    Reviewed("reviewed"),
}
