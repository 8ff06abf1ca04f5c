/*
 * Holds fixed composable content lambdas for the erg race screen as shared object values, so each
 * is built once and can be passed wherever a content slot is needed. Besides two empty slots, they
 * supply a back-arrow icon, the lane list heading and empty text, and the title, body and two
 * action labels of a stop prompt. Each label is looked up through stringResource when it is
 * composed.
 */
@file:Suppress("ktlint")

package app.caltetor.core.racecontrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.ergrace_action_stop
import app.caltetor.core.design.resources.ergrace_back
import app.caltetor.core.design.resources.ergrace_cancel
import app.caltetor.core.design.resources.ergrace_lanes
import app.caltetor.core.design.resources.ergrace_no_lanes
import app.caltetor.core.design.resources.ergrace_stop_text
import app.caltetor.core.design.resources.ergrace_stop_title
import app.caltetor.proto.v1.erg.LaneState

import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsErgRaceViewsKt {
    // Empty content slot.
    internal val `lambda$548267306`: @Composable () -> Unit = {
    }

    // Empty per-lane content slot.
    internal val `lambda$565639712`: @Composable (LaneState) -> Unit = {
    }

    /**
     * The string resource is passed as the icon's content description, which screen readers
     * announce.
     */
    internal val `lambda$789436998`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.ergrace_back))
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    internal val `lambda$2004037031`: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(Res.string.ergrace_lanes), style = MaterialTheme.typography.titleSmall)
    }

    /**
     * Lazy list item showing the no-lanes string.
     */
    internal val `lambda$-1886388923`: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(Res.string.ergrace_no_lanes))
    }

    internal val `lambda$611145205`: @Composable () -> Unit = {
        Text(stringResource(Res.string.ergrace_stop_title))
    }

    internal val `lambda$-1573130732`: @Composable () -> Unit = {
        Text(stringResource(Res.string.ergrace_stop_text))
    }

    /**
     * The RowScope receiver matches a button's content slot, and the danger color marks stopping
     * as destructive.
     */
    internal val `lambda$-20641380`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.ergrace_action_stop), color = CaltetorStatus.colors.danger)
    }

    /**
     * Keeps the default text color so the cancel label stands apart from the danger-colored stop
     * label.
     */
    internal val `lambda$-94225958`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.ergrace_cancel))
    }
}
