/*
 * Stand-in for the video endpoints under /api/v1/videos (part of the Caltetor API stand-in, test class path
 * only): the library of the user's clubs, one video's detail and stream, and resumable uploads sent in pieces
 * at an offset; a finished upload joins the library, ready to play. It keeps what it is sent and answers from
 * that; test code seeds the clubs a user may upload to, as it seeds users.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.video.VideoClub
import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoList
import app.caltetor.proto.v1.video.VideoSummary
import app.caltetor.proto.v1.video.VideoUpload
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the video endpoints keep. */
class VideoData {
    /** The clubs each user belongs to, by user id. */
    val clubs = ConcurrentHashMap<String, CopyOnWriteArrayList<VideoClub>>()

    /** The library: each video's summary, club id and bytes, by video id. */
    val videos = ConcurrentHashMap<String, Video>()

    /** Uploads under way, by video id. */
    val uploads = ConcurrentHashMap<String, Upload>()

    /** The size of the pieces a client is asked to send. */
    var partBytes = 64 * 1024L

    class Video(val summary: VideoSummary, val clubId: String, val bytes: ByteArray)

    class Upload(val id: String, val clubId: String, val size: Long, val title: String, val fileName: String, val recordedAt: String) {
        val bytes = java.io.ByteArrayOutputStream()
    }

    // --- test code only ---

    fun addClub(userId: String, club: VideoClub) {
        clubs.getOrPut(userId) { CopyOnWriteArrayList() } += club
    }

    fun addVideo(clubId: String, summary: VideoSummary, bytes: ByteArray = ByteArray(0)) {
        videos[summary.id] = Video(summary, clubId, bytes)
    }
}

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.videos(api: CaltetorApiStandIn) {
    val data = api.videos

    get("/api/v1/videos") {
        coach(api) { userId ->
            val clubs = data.clubs[userId].orEmpty()
            val mine = data.videos.values.filter { v -> clubs.any { it.id == v.clubId } }
                .map { it.summary }.sortedByDescending { it.recorded_at }
            call.respondBytes(VideoList(videos = mine, upload_clubs = clubs).encode(), protobuf)
        }
    }
    get("/api/v1/videos/uploads/{id}") {
        coach(api) {
            val upload = data.uploads[call.parameters["id"]]
            val state = upload?.state(data.partBytes)
                ?: data.videos[call.parameters["id"]]?.let { VideoUpload(video_id = it.summary.id, offset = it.bytes.size.toLong(), size = it.bytes.size.toLong(), done = true) }
                ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(state.encode(), protobuf)
        }
    }
    get("/api/v1/videos/{id}") {
        coach(api) {
            val video = data.videos[call.parameters["id"]] ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            val detail = VideoDetail(summary = video.summary, stream_url = "${api.baseUrl}/api/v1/videos/${video.summary.id}/stream")
            call.respondBytes(detail.encode(), protobuf)
        }
    }
    get("/api/v1/videos/{id}/stream") {
        val video = data.videos[call.parameters["id"]] ?: return@get call.respondError(HttpStatusCode.NotFound, "not_found")
        call.respondBytes(video.bytes, ContentType.Video.MP4)
    }
    post("/api/v1/videos/uploads") {
        coach(api) { userId ->
            val q = call.request.queryParameters
            val club = q["organization_id"].orEmpty()
            val size = q["size"]?.toLongOrNull()
            if (data.clubs[userId].orEmpty().none { it.id == club }) return@coach call.respondError(HttpStatusCode.Forbidden, "forbidden")
            if (size == null || size <= 0) return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("size"))
            val upload = VideoData.Upload(UUID.randomUUID().toString(), club, size, q["title"].orEmpty(), q["file_name"].orEmpty(), q["recorded_at"].orEmpty())
            data.uploads[upload.id] = upload
            call.respondBytes(upload.state(data.partBytes).encode(), protobuf)
        }
    }
    put("/api/v1/videos/uploads/{id}") {
        coach(api) {
            val upload = data.uploads[call.parameters["id"]] ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
            val offset = call.request.queryParameters["offset"]?.toLongOrNull()
            if (offset == null || offset != upload.bytes.size().toLong()) {
                return@coach call.respondBytes(upload.state(data.partBytes).encode(), protobuf, HttpStatusCode.Conflict)
            }
            val piece = call.receive<ByteArray>()
            if (offset + piece.size > upload.size) return@coach call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("piece"))
            upload.bytes.write(piece)
            val state = upload.state(data.partBytes)
            if (state.done) {
                val title = upload.title.ifBlank { upload.fileName }
                data.addVideo(upload.clubId, VideoSummary(id = upload.id, title = title, recorded_at = upload.recordedAt, status = "ready"), upload.bytes.toByteArray())
                data.uploads.remove(upload.id)
            }
            call.respondBytes(state.encode(), protobuf)
        }
    }
    delete("/api/v1/videos/uploads/{id}") {
        coach(api) {
            data.uploads.remove(call.parameters["id"])
            call.respond(HttpStatusCode.NoContent)
        }
    }
}

private fun VideoData.Upload.state(partBytes: Long) =
    VideoUpload(video_id = id, offset = bytes.size().toLong(), size = size, part_bytes = partBytes, done = bytes.size().toLong() == size)
