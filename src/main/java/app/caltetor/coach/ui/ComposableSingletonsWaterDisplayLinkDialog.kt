/*
 * Provides fixed composable lambdas for a water display link dialog and a revoke confirmation:
 * titles, body text and button labels. Lambdas with a RowScope receiver match the content slot of
 * Material3 buttons, while receiverless ones fit slots typed () -> Unit. Each one only shows a
 * localized string resource, so they hold no state and need no call order.
 */
package app.caltetor.coach.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.water_link_close
import app.caltetor.coach.resources.water_link_new
import app.caltetor.coach.resources.water_link_revoke
import app.caltetor.coach.resources.water_link_revoke_body
import app.caltetor.coach.resources.water_link_revoke_title
import app.caltetor.coach.resources.water_link_title

import org.jetbrains.compose.resources.stringResource

/**
 * The RowScope receiver means this can only be placed where a row-scoped slot, such as button
 * content, is expected.
 */
internal val closeButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.water_link_close))
    }

internal val linkTitleText: @Composable () -> Unit = {
        Text(stringResource(Res.string.water_link_title))
    }

internal val newLinkButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.water_link_new))
    }

/**
 * This uses the same resource as confirmRevokeButtonText, so editing water_link_revoke changes
 * both labels.
 */
internal val revokeButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.water_link_revoke))
    }

/**
 * This has no receiver, so it fits a plain title slot rather than button content.
 */
internal val revokeTitleText: @Composable () -> Unit = {
        Text(stringResource(Res.string.water_link_revoke_title))
    }

internal val revokeBodyText: @Composable () -> Unit = {
        Text(stringResource(Res.string.water_link_revoke_body))
    }

// Confirm button of the revoke confirmation dialog
internal val confirmRevokeButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.water_link_revoke))
    }

/**
 * common_cancel is a shared resource, so changing its wording affects other screens too.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_cancel))
    }
