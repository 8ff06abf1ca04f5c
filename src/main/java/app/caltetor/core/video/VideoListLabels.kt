package app.caltetor.core.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The video list's small pieces, named for where VideoListScreen places them; each one is the
// lambda of ComposableSingletonsVideoListScreen, so the list builds one copy of each.

@Composable
internal fun BackIcon() = ComposableSingletonsVideoListScreen.backIcon()

@Composable
internal fun RefreshIcon() = ComposableSingletonsVideoListScreen.refreshIcon()

@Composable
internal fun LazyItemScope.PhoneHint() = ComposableSingletonsVideoListScreen.phoneSectionLabel(this)

@Composable
internal fun LazyItemScope.VideosHeader() = ComposableSingletonsVideoListScreen.videosSectionLabel(this)

@Composable
internal fun RowScope.RetryLabel() = ComposableSingletonsVideoListScreen.retryText(this)

@Composable
internal fun RowScope.RecordLabel() = ComposableSingletonsVideoListScreen.recordText(this)

@Composable
internal fun RowScope.PickLabel() = ComposableSingletonsVideoListScreen.galleryText(this)

@Composable
internal fun RowScope.QueuedActionRetry() = ComposableSingletonsVideoListScreen.retryUploadText(this)

@Composable
internal fun RowScope.QueuedActionDiscard() = ComposableSingletonsVideoListScreen.cancelUploadText(this)

@Composable
internal fun RowScope.SendLabel() = ComposableSingletonsVideoListScreen.sendText(this)

/** The send dialog's dismiss button, which drops the picked or recorded file. */
@Composable
internal fun RowScope.CancelLabel() = ComposableSingletonsVideoListScreen.discardText(this)

@Composable
internal fun SendDialogTitle() = ComposableSingletonsVideoListScreen.sendTitleText()

@Composable
internal fun DescriptionLabel() = ComposableSingletonsVideoListScreen.sendNameText()
