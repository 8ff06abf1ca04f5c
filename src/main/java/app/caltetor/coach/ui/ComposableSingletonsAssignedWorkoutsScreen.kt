/*
 * Supplies fixed slot contents for the assigned-workouts screen: one back-arrow icon and five text
 * labels, each resolved with stringResource while composing so it follows the active resource
 * locale. Labels with a RowScope receiver fit button-style content slots, while the title and icon
 * take no receiver.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.planned_cancel
import app.caltetor.coach.resources.planned_cancel_title
import app.caltetor.coach.resources.planned_keep
import app.caltetor.coach.resources.planned_remove
import app.caltetor.coach.resources.planned_reschedule
import org.jetbrains.compose.resources.stringResource

// Non-capturing composable lambdas used by AssignedWorkoutsScreen, held as singletons so
// they are not recreated on every recomposition.

internal val lambda_assigned_back: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

/**
 * The RowScope receiver matches the content slot Material 3 buttons declare; the scope is not
 * used, so the label is one row child.
 */
internal val lambda_assigned_reschedule: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.planned_reschedule))
}

internal val lambda_assigned_cancel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.planned_cancel))
}

/**
 * Unlike the button labels, this has no receiver, so it fits a plain () -> Unit slot such as a
 * dialog title.
 */
internal val lambda_assigned_cancel_title: @Composable () -> Unit = {
    Text(stringResource(Res.string.planned_cancel_title))
}

internal val lambda_assigned_remove: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.planned_remove))
}

/**
 * Like the others, it reads its string only when composed, so it must be passed to a composable
 * slot rather than called directly.
 */
internal val lambda_assigned_keep: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.planned_keep))
}
