package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.CoachSessionDto

/**
 * Loads a session's detail from [CoachApi.session].
 */
private suspend fun loadSession(api: CoachApi, sessionId: String): CoachSessionDto =
    api.session(sessionId)
