/*
 * Holds composable lambdas for button and text slots as top-level values, so each is created once
 * and the same instance is passed wherever it is used.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cmore_log_out
import app.caltetor.coach.resources.more_language
import app.caltetor.coach.resources.common_cancel
import org.jetbrains.compose.resources.stringResource

/**
 * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed
 * directly as button content.
 */
internal val logOutButtonLabel: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.cmore_log_out))
}

// Renders nothing.
internal val emptyComposableOne: @Composable () -> Unit = {}

internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.common_cancel))
}

/**
 * It has no receiver, so it fits slots typed as a plain composable lambda.
 */
internal val languageLabel: @Composable () -> Unit = {
	Text(stringResource(Res.string.more_language))
}

// Renders nothing.
internal val emptyComposableTwo: @Composable () -> Unit = {}

/**
 * Same text as cancelButtonLabel, but kept as a separate value.
 */
internal val cancelTextButtonLabel: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.common_cancel))
}
