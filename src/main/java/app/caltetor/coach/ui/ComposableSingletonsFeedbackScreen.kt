/*
 * Supplies fixed composable lambdas for the feedback screen: a title and back icon for the top
 * bar, a pending-section header for the list, action labels, texts for a reply dialog, and two
 * small icons. Each lambda captures no state, so one instance can be reused for every composition.
 * Each text is looked up through stringResource when it composes, so it follows the current
 * locale. The receiver type decides where a lambda fits: LazyItemScope for lazy list item content,
 * RowScope for button content slots, and no receiver for plain slots such as titles and icons.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.cfeedback_title
import app.caltetor.coach.resources.cfeedback_section_pending
import app.caltetor.coach.resources.cfeedback_acknowledge
import app.caltetor.coach.resources.cfeedback_reply_title
import app.caltetor.coach.resources.cfeedback_reply_hint
import app.caltetor.coach.resources.cfeedback_reset
import app.caltetor.coach.resources.common_back
import app.caltetor.coach.resources.common_cancel

import org.jetbrains.compose.resources.stringResource

/**
 * Stateless composable lambdas shared by the feedback screen.
 */
object ComposableSingletonsFeedbackScreen {
    internal val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.cfeedback_title),
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and its description gives screen
     * readers the back label.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.common_back),
        )
    }

    internal val pendingSectionLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.cfeedback_section_pending))
    }

    /**
     * The onSurfaceVariant colour ties this label to the active theme's muted content colour
     * instead of the default text colour.
     */
    internal val acknowledgeText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.cfeedback_acknowledge),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    internal val replyTitleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.cfeedback_reply_title),
        )
    }

    internal val replyHintText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.cfeedback_reply_hint),
        )
    }

    internal val cancelText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.common_cancel),
        )
    }

    internal val resetText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.cfeedback_reset),
        )
    }

    /**
     * With a null description, screen readers skip this icon, so any control that holds it must
     * carry its own label; 18dp is smaller than the 24dp Icon default.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    internal val dropDownIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }
}
