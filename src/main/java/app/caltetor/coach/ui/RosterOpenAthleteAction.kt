package app.caltetor.coach.ui

import app.caltetor.coach.data.RosterRowDto

/**
 * A roster row's tap action: opens the row's athlete.
 */
internal class RosterOpenAthleteAction(
    private val onOpenAthlete: (String) -> Unit,
    private val row: RosterRowDto,
) : Function0<Unit> {
    override fun invoke() {
        // Uses the row fixed at construction, so a new row needs a new action.
        onOpenAthlete(row.athleteId)
    }
}
