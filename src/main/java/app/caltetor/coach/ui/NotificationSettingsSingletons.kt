/*
 * Supplies the title, back icon and OK and cancel labels for notification settings as top-level
 * composable lambdas, and each one looks up its text through stringResource during composition.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cnotifset_title
import app.caltetor.coach.resources.cnotifset_ok
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.common_cancel
import org.jetbrains.compose.resources.stringResource

internal val notificationSettingsTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.cnotifset_title))
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and the back string is the content
 * description for accessibility services.
 */
internal val notificationSettingsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back),
    )
}

/**
 * Both labels take a RowScope receiver, so they can be passed straight as button content.
 */
internal val notificationSettingsOkLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.cnotifset_ok))
}

internal val notificationSettingsCancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.common_cancel))
}
