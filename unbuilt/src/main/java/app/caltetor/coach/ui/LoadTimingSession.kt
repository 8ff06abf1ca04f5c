package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.TimingSessionDto

/** Fetch one timing session as the read-only source. */
private suspend fun loadTimingSession(api: CoachApi, id: String): TimingSessionDto = api.timingSession(id)
