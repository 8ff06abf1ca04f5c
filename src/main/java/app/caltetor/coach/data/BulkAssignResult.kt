package app.caltetor.coach.data

/**
 * Outcome of a bulk-assign: how many athletes were assigned, which were skipped and why,
 * and which were not in the session.
 */
data class BulkAssignResult(
    val assignedCount: Int = 0,
    val assignedAthleteIds: List<String> = emptyList(),
    val skipped: List<SkippedAssignDto> = emptyList(),
    val notInSession: List<String> = emptyList(),
)
