/*
 * Supplies two stateless button-content lambdas for the lactate analyser sheet; both show the same
 * retry string, and their RowScope receiver lets them fill Button-style content slots.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.lact_analyser_retry

import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsLactateAnalyserSheet {
    internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.lact_analyser_retry),
        )
    }

    internal val retryActionLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.lact_analyser_retry),
        )
    }
}
