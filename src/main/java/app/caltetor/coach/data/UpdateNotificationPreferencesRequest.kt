package app.caltetor.coach.data

/**
 * Update body for the notification preferences; every field is sent.
 */
data class UpdateNotificationPreferencesRequest(
    val pushNotificationsEnabled: Boolean,
    val emailNotificationsEnabled: Boolean,
    val emailFrequency: String,
    val quietHoursStart: String,
    val quietHoursEnd: String,
    val groupPlanChanges: Boolean,
)
