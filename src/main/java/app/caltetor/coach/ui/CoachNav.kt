/*
 * Navigation targets; the messages and athlete targets carry a room or athlete id.
 */
package app.caltetor.coach.ui

sealed interface CoachNav {
    data object OpenSessions : CoachNav
    data class OpenMessages(val roomId: String) : CoachNav
    data class OpenAthlete(val id: String) : CoachNav
    data object OpenAlerts : CoachNav
}
