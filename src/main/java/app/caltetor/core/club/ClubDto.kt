package app.caltetor.core.club

/** A club's record, as far as the membership UI needs it. */
data class ClubDto(
    val id: String,
    val name: String,
    val shortName: String? = null,
    val city: String? = null,
    val sportType: String? = null,
    val privacy: String = "private",
    val state: String = "none",
) {
    /**
     * States are compared as plain strings. A state other than "member", "pending" or "none"
     * leaves all four flags false.
     */
    val isMember: Boolean get() = state == "member"
    val isPending: Boolean get() = state == "pending"

    /** True when the user has no relation to the club yet and the club is public. */
    val canJoin: Boolean get() = state == "none" && privacy == "public"

    /** True when the user has no relation to the club yet and the club is private. */
    val canRequest: Boolean get() = state == "none" && privacy == "private"
}
