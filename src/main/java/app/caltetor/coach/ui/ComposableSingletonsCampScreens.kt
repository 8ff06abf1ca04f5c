/*
 * Holds fixed composable lambdas for the camp screens' icons, labels and list placeholders, each
 * resolving its localized text from Res.string when composed. Since none captures state, one
 * instance per property can be passed to slots again and again. The receiver type decides where
 * each lambda fits: RowScope ones go to row-receiver content slots, LazyItemScope ones to lazy
 * list items, and plain ones to icon, tab or title slots.
 */
package app.caltetor.coach.ui

import app.caltetor.core.video.SectionLabel

import app.caltetor.core.video.LoadingBox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import app.caltetor.coach.resources.Res
import app.caltetor.coach.resources.camp_add_receipt
import app.caltetor.coach.resources.camp_mileage
import app.caltetor.coach.resources.camp_receipts_empty
import app.caltetor.coach.resources.camp_refresh
import app.caltetor.coach.resources.camp_section_recorded
import app.caltetor.coach.resources.camp_send_now
import app.caltetor.coach.resources.camp_tab_files
import app.caltetor.coach.resources.camp_tab_receipts
import app.caltetor.coach.resources.common_back

import org.jetbrains.compose.resources.stringResource

/**
 * Shared composable lambdas without captured state, used by the camp screens.
 */
object ComposableSingletonsCampScreens {
    /**
     * Using the localized refresh text as contentDescription gives accessibility services
     * something to announce for the icon.
     */
    internal val refreshIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Refresh, contentDescription = stringResource(Res.string.camp_refresh)) }

    /**
     * One line plus an ellipsis keeps the row height fixed and cuts long translations instead of
     * wrapping them.
     */
    internal val addReceiptLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.camp_add_receipt), overflow = TextOverflow.Ellipsis, maxLines = 1) }

    /**
     * Follows the same single-line ellipsis rule as addReceiptLabel.
     */
    internal val mileageLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.camp_mileage), overflow = TextOverflow.Ellipsis, maxLines = 1) }

    internal val receiptsTabLabel: @Composable () -> Unit = { Text(text = stringResource(Res.string.camp_tab_receipts)) }

    internal val filesTabLabel: @Composable () -> Unit = { Text(text = stringResource(Res.string.camp_tab_files)) }

    /**
     * Unlike the other row labels, this one sets no line limit, so long text can wrap.
     */
    internal val sendNowLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.camp_send_now)) }

    internal val recordedSectionLabel: @Composable LazyItemScope.() -> Unit = { SectionLabel(stringResource(Res.string.camp_section_recorded)) }

    internal val loadingItem: @Composable LazyItemScope.() -> Unit = { LoadingBox() }

    /**
     * Note is not imported, so it resolves from this package.
     */
    internal val receiptsEmptyNote: @Composable LazyItemScope.() -> Unit = { Note(stringResource(Res.string.camp_receipts_empty)) }

    /**
     * Fills a required slot while drawing nothing.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * The AutoMirrored arrow flips direction in right-to-left layouts.
     */
    internal val backIcon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back)) }
}
