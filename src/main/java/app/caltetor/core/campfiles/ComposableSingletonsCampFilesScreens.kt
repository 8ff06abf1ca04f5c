/*
 * Holds fixed composable lambdas for the camp files screens. Each one is built once when the
 * object is initialised, and every read returns that same instance. None of them captures outside
 * state. Those with text look up their string resource each time they are composed, so a locale
 * change shows without rebuilding the lambda. The receiver type says where a lambda fits:
 * LazyItemScope ones go into lazy list items, RowScope ones into row content such as button
 * bodies, and plain ones into icon or top bar slots.
 */
package app.caltetor.core.campfiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.camp_files_add_file
import app.caltetor.core.design.resources.camp_files_add_media
import app.caltetor.core.design.resources.camp_files_back
import app.caltetor.core.design.resources.camp_files_cancel
import app.caltetor.core.design.resources.camp_files_delete_confirm
import app.caltetor.core.design.resources.camp_files_empty
import app.caltetor.core.design.resources.camp_files_folder_empty
import app.caltetor.core.design.resources.camp_files_offline
import app.caltetor.core.design.resources.camp_files_refresh
import app.caltetor.core.design.resources.camp_files_retry
import app.caltetor.core.design.resources.camp_files_section_files
import app.caltetor.core.design.resources.camp_files_section_queued
import app.caltetor.core.video.LoadingBox
import app.caltetor.core.video.Note
import app.caltetor.core.video.SectionLabel
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsCampFilesScreens {

    @JvmField
    val refreshIcon: @Composable (() -> Unit) = {
        Icon(Icons.Filled.Refresh, contentDescription = stringResource(Res.string.camp_files_refresh))
    }

    @JvmField
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingBox()
    }

    @JvmField
    val offlineNote: @Composable LazyItemScope.() -> Unit = {
        Note(stringResource(Res.string.camp_files_offline))
    }

    @JvmField
    val emptyNote: @Composable LazyItemScope.() -> Unit = {
        Note(stringResource(Res.string.camp_files_empty))
    }

    /**
     * Draws the same icon with the same description as refreshIcon, but is a separate instance, so
     * changing one leaves the other as it is.
     */
    @JvmField
    val refreshIconTopBar: @Composable (() -> Unit) = {
        Icon(Icons.Filled.Refresh, contentDescription = stringResource(Res.string.camp_files_refresh))
    }

    /**
     * Kept to one line with an ellipsis, so a long translated label is cut short rather than
     * making the row taller.
     */
    @JvmField
    val addMediaText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.camp_files_add_media),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    @JvmField
    val addFileText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.camp_files_add_file),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    @JvmField
    val queuedSectionLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.camp_files_section_queued))
    }

    @JvmField
    val filesSectionLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.camp_files_section_files))
    }

    /**
     * Same body as loadingItem, kept under its own name for the files list.
     */
    @JvmField
    val loadingItemFiles: @Composable LazyItemScope.() -> Unit = {
        LoadingBox()
    }

    @JvmField
    val folderEmptyNote: @Composable LazyItemScope.() -> Unit = {
        Note(stringResource(Res.string.camp_files_folder_empty))
    }

    /**
     * Takes the danger colour from CaltetorStatus at composition time, so the delete confirm label
     * stands apart from the cancel label beside it.
     */
    @JvmField
    val deleteConfirmText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.camp_files_delete_confirm), color = CaltetorStatus.colors.danger)
    }

    @JvmField
    val cancelText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.camp_files_cancel))
    }

    /**
     * Draws nothing; it fills a slot that needs a composable when nothing should appear there.
     */
    @JvmField
    val emptyContent: @Composable (() -> Unit) = {
    }

    /**
     * Uses the auto-mirrored arrow, which flips to point right in right-to-left layouts.
     */
    @JvmField
    val backIcon: @Composable (() -> Unit) = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.camp_files_back))
    }

    @JvmField
    val retryText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.camp_files_retry))
    }
}
