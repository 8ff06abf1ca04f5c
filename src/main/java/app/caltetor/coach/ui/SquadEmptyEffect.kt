/*
 * Disposal result with nothing to clean up, so dispose does nothing.
 */
package app.caltetor.coach.ui

import androidx.compose.runtime.DisposableEffectResult

private class SquadEmptyEffect : DisposableEffectResult {
    override fun dispose() {}
}
