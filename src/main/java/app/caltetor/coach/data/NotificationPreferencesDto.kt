package app.caltetor.coach.data

/**
 * Notification preferences DTO.
 */
data class NotificationPreferencesDto(
    val pushNotificationsEnabled: Boolean = true,
    val emailNotificationsEnabled: Boolean = true,
    val emailFrequency: String = "instant",
    val quietHoursStart: String? = null,
    val quietHoursEnd: String? = null,
    val groupPlanChanges: Boolean = true
)
