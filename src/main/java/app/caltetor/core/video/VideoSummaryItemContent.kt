package app.caltetor.core.video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.caltetor.proto.v1.video.VideoSummary

/** List row for the video at [index]; a click opens it by id. */
@Composable
internal fun LazyItemScope.VideoSummaryItemContent(
  items: List<VideoSummary>,
  onOpen: ((String) -> Unit),
  index: Int,
) {
  val summary = items[index]
  // Keyed on onOpen and summary, the click lambda is reused across recompositions until either
  // changes.
  VideoRow(summary, remember(onOpen, summary) { { onOpen(summary.id) } })
}
