/*
 * Fetches the feedback entries matching a filter from the coach API.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.FeedbackEntryDto
import app.caltetor.coach.data.FeedbackFilter

/**
 * Returns only the response's data list.
 */
internal suspend fun loadFeedback(
    api: CoachApi,
    filter: FeedbackFilter,
): List<FeedbackEntryDto> = api.feedback(filter).data
