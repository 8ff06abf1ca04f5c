package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.ErgWatch

/**
 * Disposal calls unwatch rather than release; the watch must be non-null.
 */
private class SessionWatchUnwatchDisposable(private val watch: ErgWatch) : DisposableEffectResult {
    override fun dispose() {
        watch.unwatch()
    }
}
