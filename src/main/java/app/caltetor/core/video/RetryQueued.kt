package app.caltetor.core.video

/** Retries the queued upload. */
suspend fun retryQueued(uploads: VideoUploads, item: QueuedVideo) = uploads.retry(item.localId)
