/*
 * Fetches the roster rows by delegating directly to the API's suspending roster call.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.RosterRowDto

internal suspend fun loadRoster(api: CoachApi): List<RosterRowDto> = api.roster()
