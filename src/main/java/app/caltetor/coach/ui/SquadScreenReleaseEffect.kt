/*
 * Disposal result that calls release, not unwatch, on the given ErgWatch when Compose disposes the
 * effect.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.ErgWatch

private class SquadScreenReleaseEffect(private val watch: ErgWatch) : DisposableEffectResult {
    override fun dispose() = watch.release()
}
