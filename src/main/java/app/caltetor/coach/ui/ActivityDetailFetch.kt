package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachActivityDetailDto
import app.caltetor.coach.data.CoachApi

/** Fetches a single activity's detail. */
internal suspend fun fetchActivityDetail(api: CoachApi, activityId: String): CoachActivityDetailDto =
    api.activity(activityId)
