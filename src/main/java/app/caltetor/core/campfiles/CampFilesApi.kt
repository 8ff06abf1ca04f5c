package app.caltetor.core.campfiles

import app.caltetor.proto.v1.CampFile
import app.caltetor.proto.v1.CampFileList
import app.caltetor.proto.v1.CampUpload
import app.caltetor.proto.v1.MyCampFolder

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
