package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.ErgWatch

/** Stop watching when the consumer leaves composition. */
class WatchDisposable(private val watch: ErgWatch) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change.
     */
    override fun dispose() = watch.unwatch()
}
