/*
 * Disposal result that calls unwatch on the given ErgWatch when Compose disposes the effect.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.coach.data.ErgWatch

internal class LiveScreenUnwatchEffect(private val watch: ErgWatch) : DisposableEffectResult {
    override fun dispose() = watch.unwatch()
}
