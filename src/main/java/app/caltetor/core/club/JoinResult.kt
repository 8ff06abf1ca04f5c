package app.caltetor.core.club

/**
 * Outcome of joining a club.
 */
sealed interface JoinResult {
    /** Membership created. [missing] lists keys still missing for the club. */
    data class Joined(val club: ClubDto, val missing: List<String>) : JoinResult

    /** The player is already in this club. */
    data object AlreadyMember : JoinResult

    /** The profile is incomplete; [missing] lists the fields still needed. */
    data class ProfileIncomplete(val missing: List<String>) : JoinResult
}
