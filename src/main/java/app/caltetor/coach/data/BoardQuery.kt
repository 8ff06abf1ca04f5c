package app.caltetor.coach.data

import kotlinx.datetime.LocalDate

/**
 * A full scope for one fetch of the availability board.
 *
 * A scope is a group ([groupId]) or a crew ([crewId]). The [from]/[to] date
 * range is independent of the scope and can narrow either one.
 *
 * An all-null query is the fresh, un-narrowed scope.
 */
data class BoardQuery(
    val groupId: String? = null,
    val crewId: String? = null,
    val from: LocalDate? = null,
    val to: LocalDate? = null,
) {
    /** Same dates, group scope engaged (its crew always resets). */
    fun withGroup(id: String?): BoardQuery = copy(groupId = id, crewId = null)

    /** Same dates, crew scope engaged (its group always resets). */
    fun withCrew(id: String?): BoardQuery = copy(groupId = null, crewId = id)

    /** Same scope, a replaced date range. */
    fun withDates(
        from: LocalDate?,
        to: LocalDate?,
    ): BoardQuery = copy(from = from, to = to)

    /**
     * The query-string pairs for one fetch: the scope (group/crew) and the
     * date range; nulls are dropped here.
     */
    fun params(): List<Pair<String, String>> =
        listOfNotNull(
            groupId?.let { "group_id" to it },
            crewId?.let { "crew_id" to it },
            from?.let { "from" to it.toString() },
            to?.let { "to" to it.toString() },
        )

    /** True when any of the scope or the dates is set. */
    val isNarrowed: Boolean
        get() = groupId != null || crewId != null || from != null || to != null
}
