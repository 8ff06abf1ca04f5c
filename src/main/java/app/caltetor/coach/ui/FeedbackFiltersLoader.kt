package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.FeedbackFiltersDto

/** Loads the feedback filter options offered by the server. */
internal suspend fun loadFeedbackFilters(api: CoachApi): FeedbackFiltersDto = api.feedbackFilters()
