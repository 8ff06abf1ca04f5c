package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachCampDto

/** Click action for a camp card: invoking it calls [onOpen] with [camp]. */
internal class CampOpenAction(
    private val onOpen: (CoachCampDto) -> Unit,
    private val camp: CoachCampDto,
) : () -> Unit {
    /**
     * Each click passes the camp fixed at construction, never a later one.
     */
    override fun invoke() = onOpen(camp)
}
