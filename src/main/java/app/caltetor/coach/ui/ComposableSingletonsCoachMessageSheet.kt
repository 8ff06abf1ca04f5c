/*
 * Holds two composable label lambdas, each created once as an object property, that render a Text
 * from a string resource resolved at composition.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.water_msg_free_text
import app.caltetor.coach.resources.water_msg_send
import org.jetbrains.compose.resources.stringResource

// Shared labels used by CoachMessageSheet.
internal object ComposableSingletonsCoachMessageSheetKt {
    internal val sendButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.water_msg_send))
    }

    /**
     * Has no RowScope receiver, unlike sendButtonLabel, so it suits plain () -> Unit slots such as
     * a text field label.
     */
    internal val coachMessageSheetLabel: @Composable () -> Unit = {
        Text(stringResource(Res.string.water_msg_free_text))
    }

}
