package app.caltetor.core.campfiles

import app.caltetor.proto.v1.CampFile
import app.caltetor.proto.v1.CampFileList
import app.caltetor.proto.v1.CampUpload
import app.caltetor.proto.v1.MyCampFolder
import app.caltetor.proto.v1.MyCampFolderList
import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.core.network.throwOnFailure
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.utils.io.readAvailable

/**
 * The camp-folder endpoints of the Caltetor API (`/api/v1/camp-files/...`, protobuf): the folders a
 * person may read, a folder's listing, downloads and deletes, and resumable uploads sent in
 * pieces at an offset.
 */
class CampFilesApi(private val client: HttpClient) {
    suspend fun camps(): List<CampFolder> =
        MyCampFolderList.ADAPTER.decode(
            client.get("/api/v1/camp-files") { acceptProtobuf() }.protobufOrThrow(),
        ).folders.map { it.toFolder() }

    /** The listing of [path] in camp [campId]; an empty path is the folder's root. */
    suspend fun listing(campId: String, path: String): CampListing =
        CampFileList.ADAPTER.decode(
            client.get("/api/v1/camp-files/$campId/list") {
                acceptProtobuf()
                parameter("path", path)
            }.protobufOrThrow(),
        ).toListing()

    suspend fun delete(campId: String, path: String) {
        client.delete("/api/v1/camp-files/$campId/file") { parameter("path", path) }.throwOnFailure()
    }

    /** Streams the file at [path] into [sink], a chunk and its length at a time. */
    suspend fun download(campId: String, path: String, sink: suspend (ByteArray, Int) -> Unit) {
        client.prepareGet("/api/v1/camp-files/$campId/file") { parameter("path", path) }.execute { response ->
            response.throwOnFailure()
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val n = channel.readAvailable(buffer, 0, buffer.size)
                if (n < 0) break
                if (n > 0) sink(buffer, n)
            }
        }
    }

    /** Opens an upload of [size] bytes named [name] into [folder]. */
    suspend fun startUpload(campId: String, folder: String, name: String, size: Long): UploadStatus =
        CampUpload.ADAPTER.decode(
            client.post("/api/v1/camp-files/$campId/uploads") {
                acceptProtobuf()
                parameter("path", folder)
                parameter("name", name)
                parameter("size", size)
            }.protobufOrThrow(),
        ).toStatus()

    /** Sends [bytes] at [offset]; a 409 answers with the offset the server holds. */
    suspend fun sendPiece(campId: String, uploadId: String, offset: Long, bytes: ByteArray): PieceAnswer {
        val response = client.put("/api/v1/camp-files/$campId/uploads/$uploadId") {
            acceptProtobuf()
            parameter("offset", offset)
            contentType(ContentType.Application.OctetStream)
            setBody(bytes)
        }
        if (response.status == HttpStatusCode.Conflict) {
            return PieceAnswer.WrongOffset(CampUpload.ADAPTER.decode(response.readRawBytes()).offset)
        }
        return PieceAnswer.Accepted(CampUpload.ADAPTER.decode(response.protobufOrThrow()).toStatus())
    }

    suspend fun cancelUpload(campId: String, uploadId: String) {
        client.delete("/api/v1/camp-files/$campId/uploads/$uploadId").throwOnFailure()
    }
}

/**
 * Arguments are positional, so their order must match CampFolder's constructor.
 */
fun MyCampFolder.toFolder() = CampFolder(id, name, organization_name, location, starts_on, ends_on, role, can_upload, uploads_until)

// A max_piece that is not positive falls back to 8 MiB.
fun CampFileList.toListing() =
    CampListing(
        path,
        root,
        can_write,
        files.map { it.toEntry() },
        max_piece.takeIf { it > 0 } ?: 8388608L,
    )

fun CampFile.toEntry() = CampFileEntry(id, name, path, folder, size, content_type, modified_at)

/**
 * Positional like toFolder, so the order must match UploadStatus.
 */
fun CampUpload.toStatus() = UploadStatus(id, offset, size, path, done)
