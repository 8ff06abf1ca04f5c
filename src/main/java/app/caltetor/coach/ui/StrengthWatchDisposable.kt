package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.StrengthWatch

/** Releases the strength watch when the effect leaves the composition. */
class StrengthWatchDisposable(private val strength: StrengthWatch) : DisposableEffectResult {
    /**
     * Compose runs this when the effect leaves or its keys change.
     */
    override fun dispose() = strength.release()
}
