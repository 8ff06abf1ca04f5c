/*
 * Stand-in for the camp endpoints (part of the Caltetor API stand-in, test class path only): the coach's
 * camps with their receipt book (receipts and mileage arrive through CoachDataRoutes.kt), and the camp file
 * folders under /api/v1/camp-files with resumable uploads sent in pieces at an offset. It keeps what it is
 * sent and answers from that; test code seeds camps and folders, as it seeds users.
 */
package app.caltetor.stubs.api

import app.caltetor.proto.v1.CampFile
import app.caltetor.proto.v1.CampFileList
import app.caltetor.proto.v1.CampReceiptList
import app.caltetor.proto.v1.CampUpload
import app.caltetor.proto.v1.CoachCamp
import app.caltetor.proto.v1.CoachCampList
import app.caltetor.proto.v1.MyCampFolder
import app.caltetor.proto.v1.MyCampFolderList
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the camp endpoints keep. */
class CampData {
    /** The camps by id; which coach sees which is [CoachData.camps]. */
    val camps = ConcurrentHashMap<String, CoachCamp>()

    /** The camp folders each user may read, by user id. */
    val folders = ConcurrentHashMap<String, CopyOnWriteArrayList<MyCampFolder>>()

    /** The files of each camp folder by path ("Photos/a.jpg"), and its sub-folders' paths. */
    val files = ConcurrentHashMap<String, ConcurrentHashMap<String, ByteArray>>()
    val dirs = ConcurrentHashMap<String, MutableSet<String>>()

    /** Uploads under way, by upload id. */
    val uploads = ConcurrentHashMap<String, Upload>()

    /** The largest piece a client may send. */
    var maxPiece = 64 * 1024L

    class Upload(val id: String, val campId: String, val path: String, val size: Long) {
        val bytes = java.io.ByteArrayOutputStream()
    }

    // --- test code only ---

    fun addCamp(coach: CoachData, coachId: String, camp: CoachCamp) {
        camps[camp.id] = camp
        coach.addCamp(coachId, camp.id)
    }

    fun addFolder(userId: String, folder: MyCampFolder, vararg subFolders: String) {
        folders.getOrPut(userId) { CopyOnWriteArrayList() } += folder
        dirs.getOrPut(folder.id) { ConcurrentHashMap.newKeySet() } += subFolders
    }

    fun files(campId: String) = files.getOrPut(campId) { ConcurrentHashMap() }
}

private val protobuf = ContentType("application", "x-protobuf")

internal fun Route.camps(api: CaltetorApiStandIn) {
    val data = api.camps

    get("/api/v1/coach/camps") {
        coach(api) { id ->
            val mine = api.coach.camps[id].orEmpty().mapNotNull { data.camps[it] }
            call.respondBytes(CoachCampList(camps = mine).encode(), protobuf)
        }
    }
    get("/api/v1/coach/camps/{id}") {
        camp(api) { campId ->
            val camp = data.camps[campId] ?: return@camp call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(camp.encode(), protobuf)
        }
    }
    get("/api/v1/coach/camps/{id}/receipts") {
        camp(api) { campId ->
            call.respondBytes(CampReceiptList(receipts = api.coach.receipts[campId].orEmpty()).encode(), protobuf)
        }
    }

    get("/api/v1/camp-files") {
        coach(api) { id -> call.respondBytes(MyCampFolderList(folders = data.folders[id].orEmpty()).encode(), protobuf) }
    }
    get("/api/v1/camp-files/{id}/list") {
        folder(api) { folder ->
            val path = call.request.queryParameters["path"].orEmpty().trim('/')
            fun under(p: String) = p.substringBeforeLast('/', "") == path
            val dirs = data.dirs[folder.id].orEmpty().filter(::under).map { CampFile(id = it, name = it.substringAfterLast('/'), path = it, folder = true) }
            val files = data.files(folder.id).filterKeys(::under).map { (p, bytes) ->
                CampFile(id = p, name = p.substringAfterLast('/'), path = p, size = bytes.size.toLong(), content_type = contentType(p))
            }
            // The root is the path of the folder's own top, where an empty path stands.
            val list = CampFileList(path = path, root = "", can_write = folder.can_upload, files = dirs + files, max_piece = data.maxPiece)
            call.respondBytes(list.encode(), protobuf)
        }
    }
    get("/api/v1/camp-files/{id}/file") {
        folder(api) { folder ->
            val bytes = data.files(folder.id)[call.request.queryParameters["path"].orEmpty()]
                ?: return@folder call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respondBytes(bytes, ContentType.Application.OctetStream)
        }
    }
    delete("/api/v1/camp-files/{id}/file") {
        folder(api, write = true) { folder ->
            data.files(folder.id).remove(call.request.queryParameters["path"].orEmpty())
                ?: return@folder call.respondError(HttpStatusCode.NotFound, "not_found")
            call.respond(HttpStatusCode.NoContent)
        }
    }
    post("/api/v1/camp-files/{id}/uploads") {
        folder(api, write = true) { folder ->
            val q = call.request.queryParameters
            val size = q["size"]?.toLongOrNull()
            val name = q["name"].orEmpty()
            if (size == null || size < 0 || name.isBlank() || '/' in name) {
                return@folder call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("name"))
            }
            val path = listOf(q["path"].orEmpty().trim('/'), name).filter { it.isNotEmpty() }.joinToString("/")
            val upload = CampData.Upload(UUID.randomUUID().toString(), folder.id, path, size)
            data.uploads[upload.id] = upload
            call.respondBytes(upload.state().encode(), protobuf)
        }
    }
    put("/api/v1/camp-files/{id}/uploads/{upload}") {
        folder(api, write = true) { folder ->
            val upload = data.uploads[call.parameters["upload"]]?.takeIf { it.campId == folder.id }
                ?: return@folder call.respondError(HttpStatusCode.NotFound, "not_found")
            val offset = call.request.queryParameters["offset"]?.toLongOrNull()
            if (offset == null || offset != upload.bytes.size().toLong()) {
                return@folder call.respondBytes(upload.state().encode(), protobuf, HttpStatusCode.Conflict)
            }
            val piece = call.receive<ByteArray>()
            if (piece.size > data.maxPiece || offset + piece.size > upload.size) {
                return@folder call.respondError(HttpStatusCode.UnprocessableEntity, "invalid", listOf("piece"))
            }
            upload.bytes.write(piece)
            val done = upload.bytes.size().toLong() == upload.size
            if (done) {
                data.files(folder.id)[upload.path] = upload.bytes.toByteArray()
                data.uploads.remove(upload.id)
            }
            call.respondBytes(upload.state().encode(), protobuf)
        }
    }
    delete("/api/v1/camp-files/{id}/uploads/{upload}") {
        folder(api, write = true) { folder ->
            data.uploads.remove(call.parameters["upload"])
            call.respond(HttpStatusCode.NoContent)
        }
    }
}

private fun CampData.Upload.state() =
    CampUpload(id = id, offset = bytes.size().toLong(), size = size, path = path, done = bytes.size().toLong() == size)

private fun contentType(path: String) = when (path.substringAfterLast('.').lowercase()) {
    "pdf" -> "application/pdf"
    "jpg", "jpeg" -> "image/jpeg"
    "txt" -> "text/plain"
    else -> ""
}

/** One of the user's camp folders (404 for any other); [write] also needs the right to upload (403). */
private suspend fun RoutingContext.folder(api: CaltetorApiStandIn, write: Boolean = false, block: suspend RoutingContext.(MyCampFolder) -> Unit) =
    coach(api) { userId ->
        val folder = api.camps.folders[userId].orEmpty().firstOrNull { it.id == call.parameters["id"] }
            ?: return@coach call.respondError(HttpStatusCode.NotFound, "not_found")
        if (write && !folder.can_upload) return@coach call.respondError(HttpStatusCode.Forbidden, "forbidden")
        block(folder)
    }
