package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachApi
import app.caltetor.coach.data.NotificationPreferencesDto

/** Fetches the current notification preferences from [CoachApi]. */
internal suspend fun LoadNotificationPreferences(api: CoachApi): NotificationPreferencesDto =
    api.notificationPreferences()
