package app.caltetor.core.video

import app.caltetor.proto.v1.video.VideoUpload

/** Maps the upload proto message onto a [VideoUploadStatus]. */
fun VideoUpload.toStatus() =
    VideoUploadStatus(video_id, offset, size, part_bytes, done)
