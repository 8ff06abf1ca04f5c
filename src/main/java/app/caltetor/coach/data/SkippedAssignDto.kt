/*
 * Pairs an athlete id with a reason string and, unlike SharedItemDto, is not marked serializable.
 */
package app.caltetor.coach.data

data class SkippedAssignDto(
    val athleteId: String,
    val reason: String,
)
