package app.caltetor.coach.ui

import app.caltetor.coach.data.AppPreferences
import app.caltetor.core.design.MapStyle

/** Stores the map style; does nothing without preferences. */
suspend fun applyMapStyle(preferences: AppPreferences?, style: MapStyle) {
    // With null preferences, nothing is written and the call still returns normally.
    preferences?.setMapStyle(style)
}
