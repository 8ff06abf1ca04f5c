/*
 * Supplies label content for row-scoped slots such as Material button bodies. Each lambda is a val
 * on an object, so it is built once and every caller shares it. stringResource resolves the text
 * during composition, so it follows the current locale.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:property-naming")

package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.athlete_chart_full_screen
import app.caltetor.coach.resources.common_retry
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsComponents {
  internal val outlinedRetryLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.common_retry))
  }

  /**
   * Shows the same retry text as outlinedRetryLabel, as a separate instance.
   */
  internal val outlinedRetryLabelSecond: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.common_retry))
  }

  internal val textAthleteChartFullScreen: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.athlete_chart_full_screen))
  }
}
