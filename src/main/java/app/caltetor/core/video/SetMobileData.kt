package app.caltetor.core.video

/** Turns uploading over mobile data on or off. */
suspend fun setMobileData(uploads: VideoUploads, enabled: Boolean) = uploads.setMobileData(enabled)
