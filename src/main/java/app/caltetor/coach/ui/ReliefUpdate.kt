package app.caltetor.coach.ui

import app.caltetor.coach.data.AppPreferences

/** Stores the relief setting; does nothing without preferences. */
suspend fun applyRelief(preferences: AppPreferences?, relief: Boolean) {
    // With null preferences, nothing is written and the call still returns normally.
    preferences?.setRelief(relief)
}
