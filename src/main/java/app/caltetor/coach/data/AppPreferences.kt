/*
 * Keeps three display preferences in StateFlows that start at System, Auto and relief on, and
 * reflect stored values only once load has run. Each setter updates its flow first and then writes
 * a string to the store, so observers see the change even when the write throws.
 */
package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.design.AppearanceChoice
import app.caltetor.core.design.MapStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Display preferences, persisted in the [SecureStore]. Write failures are ignored;
 * the in-memory value is updated regardless.
 */
class AppPreferences(private val store: SecureStore) {

    private val _appearance = MutableStateFlow(AppearanceChoice.System)
    val appearance: StateFlow<AppearanceChoice> = _appearance.asStateFlow()

    private val _mapStyle = MutableStateFlow(MapStyle.Auto)
    val mapStyle: StateFlow<MapStyle> = _mapStyle.asStateFlow()

    private val _relief = MutableStateFlow(true)
    val relief: StateFlow<Boolean> = _relief.asStateFlow()

    /** Restore from the store; relief defaults to on when missing or unreadable. */
    suspend fun load() {
        _appearance.value = AppearanceChoice.from(store.get(APPEARANCE_KEY))
        _mapStyle.value = MapStyle.from(store.get(MAP_STYLE_KEY))
        // The strict parse accepts only the exact strings "true" and "false"; anything else, for
        // example "TRUE" or a missing key, falls back to on.
        _relief.value = store.get(RELIEF_KEY)?.toBooleanStrictOrNull() ?: true
    }

    suspend fun setAppearance(choice: AppearanceChoice) {
        _appearance.value = choice
        runCatching { store.put(APPEARANCE_KEY, choice.id) }
    }

    suspend fun setMapStyle(style: MapStyle) {
        _mapStyle.value = style
        runCatching { store.put(MAP_STYLE_KEY, style.id) }
    }

    suspend fun setRelief(enabled: Boolean) {
        _relief.value = enabled
        runCatching { store.put(RELIEF_KEY, enabled.toString()) }
    }

    /**
     * Renaming a key leaves previously saved values unread, so load would fall back to whatever
     * the from functions and the relief default yield for a missing key.
     */
    private companion object {
        const val APPEARANCE_KEY = "pref_appearance"
        const val MAP_STYLE_KEY = "pref_map_style"
        const val RELIEF_KEY = "pref_map_relief"
    }
}
