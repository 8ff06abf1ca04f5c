package app.caltetor.core.video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List row for the queued upload at [index]. */
@Composable
internal fun LazyItemScope.QueuedItemContent(
  items: List<QueuedVideo>,
  uploads: VideoUploads,
  index: Int,
) {
  // index must lie within items, or the lookup throws IndexOutOfBoundsException.
  QueuedRow(uploads, items[index])
}
