package app.caltetor.coach.data

import kotlinx.datetime.LocalDate

/**
 * Filter for the feedback list. All fields are optional; a filter with no
 * fields set is the default.
 */
data class FeedbackFilter(
    val athleteId: String? = null,
    val groupId: String? = null,
    val crewId: String? = null,
    val status: FeedbackStatus? = null,
    val outcome: FeedbackOutcome? = null,
    val from: LocalDate? = null,
    val to: LocalDate? = null,
) {
    /**
     * Uses data-class equality with a fresh instance, so it is true only when every field equals
     * its constructor default. A new field with a non-null default still counts as default when
     * left at it.
     */
    val isDefault: Boolean get() = this == FeedbackFilter()

    /** Flat (key, value) pairs for an HTTP query string. */
    fun toQuery(): List<Pair<String, String>> = listOfNotNull(
        athleteId?.let { "athlete" to it },
        groupId?.let { "group" to it },
        crewId?.let { "crew" to it },
        status?.let { "status" to it.param },
        outcome?.let { "outcome" to it.param },
        from?.let { "from" to it.toString() },
        to?.let { "to" to it.toString() },
    )
}
