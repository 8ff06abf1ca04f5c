/*
 * Keeps each fixed piece of video-screen UI as a composable lambda stored on a singleton object,
 * so each lambda is built once when the object is first used and the same instance can be handed
 * to a slot on every recomposition. Each lambda looks up its text with stringResource while
 * composing, so the wording follows the current resources. The receiver type decides where a
 * lambda fits: LazyItemScope ones go into lazy list items, RowScope ones into row-shaped content
 * such as button labels, and plain ones into slots with no receiver. No lambda captures state.
 */
package app.caltetor.core.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import org.jetbrains.compose.resources.stringResource

import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.video_back
import app.caltetor.core.design.resources.video_cancel_upload
import app.caltetor.core.design.resources.video_discard
import app.caltetor.core.design.resources.video_gallery
import app.caltetor.core.design.resources.video_record
import app.caltetor.core.design.resources.video_refresh
import app.caltetor.core.design.resources.video_retry
import app.caltetor.core.design.resources.video_retry_upload
import app.caltetor.core.design.resources.video_section_phone
import app.caltetor.core.design.resources.video_section_videos
import app.caltetor.core.design.resources.video_send
import app.caltetor.core.design.resources.video_send_name
import app.caltetor.core.design.resources.video_send_title
import app.caltetor.core.design.resources.video_title

internal object ComposableSingletonsVideoListScreen {
    // Shared composable lambdas used by the video list screen.
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.video_title),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the content description gives
     * screen readers the localized back label.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.video_back),
        )
    }

    /**
     * This icon shows no text, so the localized description is the only label accessibility
     * services can announce.
     */
    val refreshIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Refresh, contentDescription = stringResource(Res.string.video_refresh))
    }

    /**
     * The LazyItemScope receiver lets this be passed straight in as the content of a lazy list
     * item.
     */
    val phoneSectionLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.video_section_phone))
    }

    val videosSectionLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.video_section_videos))
    }

    /**
     * Also typed for LazyItemScope, so a loading placeholder can sit in the list as an ordinary
     * item.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingBox()
    }

    val retryText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.video_retry))
    }

    /**
     * The record and gallery labels are limited to one line with an ellipsis, so a long
     * translation cannot make the row taller.
     */
    val recordText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.video_record),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    val galleryText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.video_gallery),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * The upload retry and cancel labels set no line limit, so long text wraps.
     */
    val retryUploadText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.video_retry_upload))
    }

    val cancelUploadText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.video_cancel_upload))
    }

    /**
     * With no receiver, this fits slots typed as plain composable content.
     */
    val sendTitleText: @Composable () -> Unit = {
        Text(stringResource(Res.string.video_send_title))
    }

    val sendNameText: @Composable () -> Unit = {
        Text(stringResource(Res.string.video_send_name))
    }

    /**
     * The RowScope receiver matches button content, so the send and discard labels can be used
     * directly as button labels.
     */
    val sendText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.video_send))
    }

    val discardText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.video_discard))
    }
}
