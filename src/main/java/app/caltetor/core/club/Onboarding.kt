package app.caltetor.core.club

/**
 * Onboarding state for the find-club screen: the selected [club] and whether it is shown
 * [beforeRequest].
 */
internal data class Onboarding(val club: ClubDto, val beforeRequest: Boolean)
