/*
 * Suspending loader that fetches one fixed athlete's state from the coach API on each call.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.AthleteStateDto
import app.caltetor.coach.data.CoachApi

internal class AthleteStateLoader(
    private val api: CoachApi,
    private val athleteId: String,
) : suspend () -> AthleteStateDto {
    override suspend fun invoke(): AthleteStateDto = api.athleteState(athleteId)
}
