/*
 * Holds the athlete detail screen's fixed UI pieces as lambda values, so each piece is built once
 * and shared rather than recreated. None of them takes parameters or reads screen state; each only
 * resolves a localized string resource, sometimes with an icon or theme color, so the caller
 * decides where it appears and what it does. The receiver type shows which slot a value fits:
 * plain lambdas for title or icon slots, RowScope for button content and LazyItemScope for lazy
 * list items.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.athlete_assign
import app.caltetor.coach.resources.athlete_message
import app.caltetor.coach.resources.athlete_no_recent_activities
import app.caltetor.coach.resources.athlete_planned
import app.caltetor.coach.resources.athlete_recent_activities
import app.caltetor.coach.resources.athlete_record_test
import app.caltetor.coach.resources.athlete_remove
import app.caltetor.coach.resources.athlete_title
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.common_cancel

import org.jetbrains.compose.resources.stringResource

// Static composable contents shared by the athlete detail screen.
object ComposableSingletonsAthleteDetailScreen {
  internal val titleText: @Composable () -> Unit = {
    Text(stringResource(Res.string.athlete_title))
  }

  /**
   * The description comes from common_back so screen readers announce the icon, and the
   * auto-mirrored arrow flips to point the other way in right-to-left layouts.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
  }

  /**
   * Shares the athlete_remove string with both remove button contents below.
   */
  internal val removeDialogTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.athlete_remove))
  }

  /**
   * The error color sets the destructive confirm action apart from the plain cancel button.
   */
  internal val removeConfirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.athlete_remove), color = MaterialTheme.colorScheme.error)
  }

  internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.common_cancel))
  }

  /**
   * The icon's description is null because the text beside it already labels the button; the same
   * 18 dp icon and 6 dp gap recur in the next three buttons.
   */
  internal val messageButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Email, null, Modifier.size(18.dp))
    Spacer(Modifier.size(6.dp))
    Text(stringResource(Res.string.athlete_message))
  }

  /**
   * Uses the same Add icon as recordTestButtonContent, so only the text tells the two buttons
   * apart.
   */
  internal val assignButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Add, null, Modifier.size(18.dp))
    Spacer(Modifier.size(6.dp))
    Text(stringResource(Res.string.athlete_assign))
  }

  internal val plannedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.DateRange, null, Modifier.size(18.dp))
    Spacer(Modifier.size(6.dp))
    Text(stringResource(Res.string.athlete_planned))
  }

  internal val recordTestButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Add, null, Modifier.size(18.dp))
    Spacer(Modifier.size(6.dp))
    Text(stringResource(Res.string.athlete_record_test))
  }

  internal val recentActivitiesLabel: @Composable LazyItemScope.() -> Unit = {
    SectionLabel(stringResource(Res.string.athlete_recent_activities))
  }

  /**
   * Empty-state text uses the muted onSurfaceVariant color and bodyMedium style.
   */
  internal val noRecentActivitiesText: @Composable LazyItemScope.() -> Unit = {
    Text(
      stringResource(Res.string.athlete_no_recent_activities),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodyMedium
    )
  }

  /**
   * Same text as removeConfirmButtonContent but in the default color, not the error color.
   */
  internal val removeButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.athlete_remove))
  }
}
