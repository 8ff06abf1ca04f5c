package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachSessionDto
import app.caltetor.coach.data.SessionFilter

/**
 * Loads sessions from [CoachApi.sessions] with the active [SessionFilter].
 */
private suspend fun loadSessions(api: CoachApi, filter: SessionFilter): List<CoachSessionDto> =
    api.sessions(filter = filter)
