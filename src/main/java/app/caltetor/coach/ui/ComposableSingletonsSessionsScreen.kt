/*
 * Top-level composable lambdas that fill slot parameters with a localized label or a back-arrow
 * icon. Each resolves its text through stringResource when it composes, so labels follow the
 * active locale. Because they are top-level vals, every caller gets the same lambda instance.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.briefing_accept
import app.caltetor.coach.resources.briefing_decline
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.csess_mark_recorded
import app.caltetor.coach.resources.csess_mark_remaining
import app.caltetor.coach.resources.csess_title
import app.caltetor.coach.resources.csess_workout_done
import app.caltetor.coach.resources.csess_workout_missed
import app.caltetor.coach.resources.csess_workout_reset
import org.jetbrains.compose.resources.stringResource

/**
 * Shared composable lambdas used as slot content (top bar titles,
 * navigation icons, button and menu labels) in the sessions screens.
 */
internal val sessionsTopBarTitleSlot: @Composable () -> Unit = {
    Text(stringResource(Res.string.csess_title))
}

/**
 * AutoMirrored flips the arrow in right-to-left layouts. The common_back string gives screen
 * readers a description.
 */
internal val sessionsTopBarNavSlot: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back),
    )
}

/**
 * Renders the same csess_title string and back icon as the sessions top-bar slots.
 */
internal val briefingStartTitleSlot: @Composable () -> Unit = {
    Text(stringResource(Res.string.csess_title))
}

internal val briefingStartNavSlot: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back),
    )
}

/**
 * The RowScope receiver matches the content parameter type of Material3 buttons, so these lambdas
 * can be passed there directly.
 */
internal val workoutMarkRecordedSlot: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.csess_mark_recorded))
}

internal val workoutMarkRemainingSlot: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.csess_mark_remaining))
}

internal val briefingAcceptSlot: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.briefing_accept))
}

/**
 * Using onSurfaceVariant rather than the default content color makes decline look less prominent
 * than accept, and it still follows the theme.
 */
internal val briefingDeclineSlot: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.briefing_decline),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * These have no RowScope receiver, so they fit slots typed as plain () -> Unit rather than button
 * content.
 */
internal val workoutDoneSlot: @Composable () -> Unit = {
    Text(stringResource(Res.string.csess_workout_done))
}

internal val workoutMissedSlot: @Composable () -> Unit = {
    Text(stringResource(Res.string.csess_workout_missed))
}

internal val workoutResetSlot: @Composable () -> Unit = {
    Text(stringResource(Res.string.csess_workout_reset))
}
