/*
 * Each property is a composable lambda created once, when the object is first used. Each lambda
 * resolves its string resource only when it runs inside composition, and one also draws the back
 * arrow icon. Callers pass these same instances to slot parameters, so a slot receives an
 * identical reference on every recomposition instead of a new lambda each time. A lambda's
 * receiver decides which slots accept it: RowScope for button content, LazyItemScope for lazy list
 * items, and none for plain title, text and hint slots.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.common_cancel
import app.caltetor.coach.resources.timing_all_sessions
import app.caltetor.coach.resources.timing_assign
import app.caltetor.coach.resources.timing_assign_clear
import app.caltetor.coach.resources.timing_assign_remove
import app.caltetor.coach.resources.timing_assign_title
import app.caltetor.coach.resources.timing_capture
import app.caltetor.coach.resources.timing_delete
import app.caltetor.coach.resources.timing_discard
import app.caltetor.coach.resources.timing_discard_confirm
import app.caltetor.coach.resources.timing_distance_hint
import app.caltetor.coach.resources.timing_distance_set
import app.caltetor.coach.resources.timing_finish
import app.caltetor.coach.resources.timing_name_hint
import app.caltetor.coach.resources.timing_on_the_server
import app.caltetor.coach.resources.timing_on_this_phone
import app.caltetor.coach.resources.timing_share
import app.caltetor.coach.resources.timing_share_create
import app.caltetor.coach.resources.timing_share_revoke
import app.caltetor.coach.resources.timing_share_rotate
import app.caltetor.coach.resources.timing_start
import app.caltetor.coach.resources.timing_sync_now
import app.caltetor.coach.resources.timing_title
import app.caltetor.coach.resources.timing_undo
import org.jetbrains.compose.resources.stringResource

// Stateless composable labels, titles and icons shared by the live timing screen.
internal object LiveTimingScreenSingletons {
    /**
     * stringResource is itself composable, so the lookup must stay inside the lambda and cannot be
     * done once when the object is initialised.
     */
    val timingTitle: @Composable () -> Unit = { Text(stringResource(Res.string.timing_title)) }
    /**
     * The content description is resolved from the common back string, so accessibility services
     * read the localized word for this arrow.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
    }
    val discardText: @Composable () -> Unit = { Text(stringResource(Res.string.timing_discard)) }
    val discardConfirmText: @Composable () -> Unit = { Text(stringResource(Res.string.timing_discard_confirm)) }
    /**
     * This uses the same resource as discardText and discardOutlinedLabel and differs only by its
     * RowScope receiver, which lets it fill a button's content slot. Changing timing_discard
     * changes all three.
     */
    val discardTextButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.timing_discard)) }
    /**
     * This is one of three lambdas over common_cancel, with cancelLabel and cancelDialogLabel, and
     * each renders the same text.
     */
    val cancelTextButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }
    val nameHint: @Composable () -> Unit = { Text(stringResource(Res.string.timing_name_hint)) }

    val startButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_start))
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
     * SectionLabel receives the heading already resolved to a string.
     */
    val onThisPhoneLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.timing_on_this_phone))
    }
    val onTheServerLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.timing_on_the_server))
    }

    val distanceSetLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_distance_set))
    }
    /**
     * The typography is read from MaterialTheme during composition, so this label follows whatever
     * theme is in effect where it is drawn. The other labels here keep Text's default style.
     */
    val captureLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_capture), style = MaterialTheme.typography.headlineSmall)
    }

    val undoLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_undo))
    }
    val finishLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_finish))
    }

    val discardOutlinedLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_discard))
    }
    val syncNowLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_sync_now))
    }
    val shareLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_share))
    }
    val allSessionsLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_all_sessions))
    }
    val assignLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_assign))
    }
    val deleteLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_delete))
    }

    val assignRemoveLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_assign_remove))
    }

    /**
     * This title has no receiver, unlike the RowScope button labels around it, so it fits only
     * slots typed as a plain composable.
     */
    val assignTitle: @Composable () -> Unit = { Text(stringResource(Res.string.timing_assign_title)) }
    val assignClearLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_assign_clear))
    }
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_cancel))
    }
    /**
     * It shares timing_share with shareLabel, so the share button and this title always show the
     * same text.
     */
    val shareTitle: @Composable () -> Unit = { Text(stringResource(Res.string.timing_share)) }
    val cancelDialogLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_cancel))
    }
    val shareCreateLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_share_create))
    }
    val shareRotateLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_share_rotate))
    }
    val shareRevokeLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.timing_share_revoke))
    }

    /**
     * Like nameHint, this has no receiver, so it fits a plain composable slot rather than button
     * or list content.
     */
    val distanceHint: @Composable () -> Unit = {
        Text(stringResource(Res.string.timing_distance_hint))
    }
}
