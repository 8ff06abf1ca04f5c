package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.ErgWatch

/**
 * Releases the watch on disposal; a null watch makes this a no-op.
 */
private class SessionWatchDisposable(private val watch: ErgWatch?) : DisposableEffectResult {
    override fun dispose() {
        watch?.release()
    }
}
