package app.caltetor.core.video

import app.caltetor.proto.v1.video.VideoClub

/**
 * Queues a picked video for upload to [club], passing along the club's id and
 * name together with the [title].
 */
suspend fun enqueueVideo(
    uploads: VideoUploads,
    video: LocalVideo,
    club: VideoClub,
    title: String,
) = uploads.enqueue(video, club.id, club.name, title)
