package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult

import app.caltetor.coach.data.ErgWatch

/** [DisposableEffect] teardown — drops the watch when the screen leaves. */
class WatchDisposable(private val watch: ErgWatch) : DisposableEffectResult {
  /**
   * Compose calls this when the effect leaves composition or its keys change.
   */
  override fun dispose() = watch.unwatch()
}
