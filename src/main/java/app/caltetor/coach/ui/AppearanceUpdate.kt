package app.caltetor.coach.ui

import app.caltetor.coach.data.AppPreferences
import app.caltetor.core.design.AppearanceChoice

/** Stores the appearance choice; does nothing without preferences. */
suspend fun applyAppearance(preferences: AppPreferences?, choice: AppearanceChoice) {
    // With null preferences, nothing is written and the call still returns normally.
    preferences?.setAppearance(choice)
}
