/*
 * Wraps an HttpClient around the protobuf video endpoints, decoding each answer with the message
 * ADAPTERs. The upload calls form one flow. startUpload sends the file's metadata and gets back a
 * status. sendPiece then puts bytes at an offset and returns either the new status or the offset
 * the server holds. uploadStatus reads the current state, and cancelUpload deletes the upload.
 * toStatus turns every upload answer into a VideoUploadStatus.
 */
package app.caltetor.core.video

import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoList
import app.caltetor.proto.v1.video.VideoPoseFrames
import app.caltetor.proto.v1.video.VideoUpload
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

/** Maps the upload proto message onto a [VideoUploadStatus]. */
fun VideoUpload.toStatus() =
    VideoUploadStatus(video_id, offset, size, part_bytes, done)

/**
 * The video endpoints of the Caltetor API (`/api/v1/videos/...`, protobuf): the library, one
 * video with its analysis, pose frames, and resumable uploads sent in pieces at an offset.
 */
class VideoApi(private val client: HttpClient) : VideoUploadTarget {
    // Fetches the library, decoding the bytes that protobufOrThrow returns into a VideoList.
    suspend fun list(): VideoList =
        VideoList.ADAPTER.decode(client.get("/api/v1/videos") { acceptProtobuf() }.protobufOrThrow())

    suspend fun detail(id: String): VideoDetail =
        VideoDetail.ADAPTER.decode(client.get("/api/v1/videos/$id") { acceptProtobuf() }.protobufOrThrow())

    /** The joint coordinates of pose [poseId], frame after frame. */
    suspend fun poseFrames(videoId: String, poseId: String): VideoPoseFrames =
        VideoPoseFrames.ADAPTER.decode(
            client.get("/api/v1/videos/$videoId/poses/$poseId/frames") { acceptProtobuf() }.protobufOrThrow(),
        )

    // Opens an upload by sending every request field as a query parameter. The answer becomes a
    // status with id, offset, size, part_bytes and done.
    override suspend fun startUpload(request: VideoUploadRequest): VideoUploadStatus =
        VideoUpload.ADAPTER.decode(
            client.post("/api/v1/videos/uploads") {
                acceptProtobuf()
                parameter("organization_id", request.organizationId)
                parameter("size", request.size)
                parameter("file_name", request.fileName)
                parameter("title", request.title)
                parameter("recorded_at", request.recordedAt)
                parameter("recorded_at_source", request.recordedAtSource)
            }.protobufOrThrow(),
        ).toStatus()

    /** Sends [bytes] at [offset]; a 409 answers with the offset the server holds. */
    override suspend fun sendPiece(videoId: String, offset: Long, bytes: ByteArray): VideoPieceAnswer {
        val response = client.put("/api/v1/videos/uploads/$videoId") {
            acceptProtobuf()
            parameter("offset", offset)
            // The piece goes as a raw octet-stream body, and its place in the file is given only
            // by the offset parameter.
            contentType(ContentType.Application.OctetStream)
            setBody(bytes)
        }
        if (response.status == HttpStatusCode.Conflict) {
            // The 409 is checked before protobufOrThrow and its body is read raw, keeping only the
            // server's offset. For example, sending at 0 while the server holds 1048576 yields
            // WrongOffset(1048576).
            return VideoPieceAnswer.WrongOffset(VideoUpload.ADAPTER.decode(response.readRawBytes()).offset)
        }
        // Every other status goes through protobufOrThrow, and the decoded message becomes the new
        // status.
        return VideoPieceAnswer.Accepted(VideoUpload.ADAPTER.decode(response.protobufOrThrow()).toStatus())
    }

    // Reads the upload's current offset, size and done flag from the server.
    override suspend fun uploadStatus(videoId: String): VideoUploadStatus =
        VideoUpload.ADAPTER.decode(
            client.get("/api/v1/videos/uploads/$videoId") { acceptProtobuf() }.protobufOrThrow(),
        ).toStatus()

    override suspend fun cancelUpload(videoId: String) {
        // Nothing is decoded, so throwOnFailure alone decides the outcome.
        client.delete("/api/v1/videos/uploads/$videoId").throwOnFailure()
    }
}
