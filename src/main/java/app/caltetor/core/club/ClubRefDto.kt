package app.caltetor.core.club

/** The club a profile is asked for, by id and name. */
data class ClubRefDto(val id: String, val name: String)
