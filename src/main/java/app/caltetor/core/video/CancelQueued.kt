package app.caltetor.core.video

/** Cancels the queued upload. */
suspend fun cancelQueued(uploads: VideoUploads, item: QueuedVideo) = uploads.cancel(item.localId)
