/*
 * Disposal result that stops the given race control when the effect leaves composition.
 */
package app.caltetor.core.racecontrol

import androidx.compose.runtime.DisposableEffectResult

public class ErgRaceControlScreenOnDispose1(
    private val control: ErgRaceControl
) : DisposableEffectResult {
    public override fun dispose() {
        control.stop()
    }
}
