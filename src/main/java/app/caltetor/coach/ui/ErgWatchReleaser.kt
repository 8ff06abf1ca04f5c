package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.ErgWatch

/** Releases the erg watch when the effect leaves the composition. */
class ErgWatchReleaser(private val erg: ErgWatch) : DisposableEffectResult {
    /**
     * Compose runs this when the effect leaves or its keys change.
     */
    override fun dispose() = erg.release()
}
