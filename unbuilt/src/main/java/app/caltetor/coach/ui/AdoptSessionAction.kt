package app.caltetor.coach.ui

import app.caltetor.coach.data.TimingSessionDto

/**
 * The whole DTO goes to onAdopt unchanged each time this is invoked.
 */
private class AdoptSessionAction(
    private val onAdopt: (TimingSessionDto) -> Unit,
    private val dto: TimingSessionDto,
) : () -> Unit {
    override fun invoke() {
        onAdopt(dto)
    }
}
