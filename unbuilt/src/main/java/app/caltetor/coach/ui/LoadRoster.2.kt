package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.RosterRowDto

/**
 * Failures from api.roster() are not caught here; they reach the caller.
 */
private suspend fun loadRoster(api: CoachApi): List<RosterRowDto> = api.roster()
