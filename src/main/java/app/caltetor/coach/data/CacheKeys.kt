/*
 * Builds the string keys under which cached reads are stored: fixed constants plus per-id builders
 * that nest under them. Because the keys nest, a prefix match on a shorter constant drops every
 * longer key that starts with it; for example, ATHLETES covers every athlete(id), athleteState and
 * assignedWorkouts key.
 */
package app.caltetor.coach.data

/**
 * Central cache-key builders so repositories and [CoachOp.staleCachePrefixes] invalidation
 * prefixes agree.
 */
object CacheKeys {
    const val ME = "me"
    const val ROSTER = "roster"
    const val ATHLETES = "athlete/"
    const val WORKOUTS = "workout/"
    const val SHARED_WITH_ME = "shared"
    const val TEMPLATES = "templates"
    const val SESSIONS = "sessions"
    const val COURSES = "courses"
    const val CREWS = "crews"
    const val DAILY_SUMMARY = "briefing/daily_summary"
    const val ALERTS = "briefing/alerts"
    const val RESCHEDULE_REQUESTS = "briefing/reschedule_requests"
    const val CHANGE_REQUESTS = "briefing/change_requests"
    const val AVAILABILITY = "briefing/availability"
    const val ACCESS_REQUESTS = "access_requests"
    /**
     * The trailing slash makes FEEDBACK a prefix of FEEDBACK_PENDING and of every feedbackInbox
     * key.
     */
    const val FEEDBACK = "feedback/"
    const val FEEDBACK_PENDING = "feedback/pending"
    const val ERG_BOARD = "erg_board/"
    const val TIMING = "timing"
    const val TIMING_SESSIONS = "timing_sessions"
    const val CREW_PREDICTIONS = "crew_predictions"
    const val SQUAD_TEST_SETUP = "squad_test_setup"
    const val FITNESS_TEST_OPTIONS = "fitness_test_options"
    const val SESSION_OPTIONS = "session_options"
    const val FEEDBACK_FILTERS = "feedback_filters"

    /**
     * The trailing slash keeps prefix matches to one athlete, so "athlete/1/" matches
     * "athlete/1/state" but not "athlete/10/state".
     */
    fun athlete(id: String) = "athlete/$id/"

    fun athleteState(id: String) = "athlete/$id/state"

    fun assignedWorkouts(id: String) = "athlete/$id/assigned"

    fun workout(id: String) = "workout/$id"

    fun activity(id: String) = "activity/$id"

    fun activityComments(id: String) = "activity/$id/comments"

    fun session(id: String) = "sessions/$id"

    /**
     * Each pair from toQuery is written as k=v, and the pairs are joined with "&" in the order
     * toQuery returns them.
     */
    fun sessionList(filter: SessionFilter): String =
        "sessions?" + filter.toQuery().joinToString("&") { (k, v) -> "$k=$v" }

    fun sessionResults(id: String) = "sessions/$id/results"

    fun sessionMessages(id: String) = "sessions/$id/messages"

    fun feedbackInbox(filter: FeedbackFilter) = "feedback/inbox/$filter"

    /**
     * A null ageGroup leaves an empty segment, as in "erg_board/2k//false/concept2", and every
     * result still starts with ERG_BOARD.
     */
    fun ergBoard(
        testType: String,
        ageGroup: String?,
        ageAdjusted: Boolean,
        machineType: String = "concept2",
    ) = "erg_board/$testType/${ageGroup ?: ""}/$ageAdjusted/$machineType"

    fun courseBoard(id: String, query: BoardQuery) = "courses/$id/$query"

    fun sharedSeatRace(id: String) = "shared/seat_race/$id"

    fun timingSession(id: String) = "timing/$id"
}
